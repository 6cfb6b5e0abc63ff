/*
 * Shows subcategories as a single-choice picker. The row whose id equals subcategoryId gets a
 * filled, tinted circle with a check mark, and every other row gets an outlined circle. A tap
 * reports the row's position and id through onItemClick. The adapter never changes subcategoryId
 * itself, so the owner must update it and rebind rows for the mark to move.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.entity.SubcategoryEntity
import com.pelvato.moneyledgers.databinding.ListSubcategoryPickerBinding
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setBackgroundTint

class SubcategoryPickerAdapter(
    val context: Context,
    var subcategoryId: String = "",
    var color: Int = 0
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClick: ((position: Int, id: String) -> Unit)? = null

    var list = mutableListOf<SubcategoryEntity>()

    inner class ItemHolder(
        var binding: ListSubcategoryPickerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(subcategory: SubcategoryEntity) {
            binding.also {
                // An empty name falls back to a localized label chosen by fixed id, with the
                // dinner label for any other id.
                it.label.text = subcategory.name.ifEmpty {
                    when (subcategory.id) {
                        "b80e71bi66xn6mu4r3uxe640sc01" -> context.resources.getString(R.string.subcategory_breakfast)
                        "b80e71bi66xn6mu4r3uxe640sc02" -> context.resources.getString(R.string.subcategory_lunch)
                        else -> context.resources.getString(R.string.subcategory_dinner)
                    }
                }

                it.selectView.also {
                    // Resource 0 clears the image, so unselected rows show no check mark. The
                    // image, background and tint are all set in both branches, so a recycled
                    // holder never keeps the previous row's selection look.
                    it.setImageResource(
                        if (subcategory.id == subcategoryId) {
                            R.drawable.ic_done
                        } else 0
                    )

                    it.setBackgroundResource(
                        if (subcategory.id == subcategoryId) {
                            R.drawable.background_circle
                        } else R.drawable.background_circle_stroke
                    )

                    // The accent color is passed only for the selected row, and null for all other
                    // rows.
                    it.setBackgroundTint(
                        if (subcategory.id == subcategoryId) {
                            DataUtil.COLORS[color].toColor(context)
                        } else null
                    )
                }

                // layoutPosition is read at tap time, so it reflects the row's current place
                // rather than its place when it was bound.
                it.root.setOnClickListener { onItemClick?.invoke(layoutPosition, subcategory.id) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(
            ListSubcategoryPickerBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHolder).bind(list[position])
    }

    override fun getItemCount() = list.size
}
