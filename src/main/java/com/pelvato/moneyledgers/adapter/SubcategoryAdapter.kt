/*
 * Shows a reorderable list of subcategories in which each row displays a name and reports taps on
 * the row or on its delete control by subcategory id. Dragging starts from the order handle
 * through the owner-supplied ItemTouchHelper. onViewMoved keeps the backing list in the same order
 * as the rows on screen, so later binds and reads of list match what the user sees.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.entity.SubcategoryEntity
import com.pelvato.moneyledgers.databinding.ListSubcategoryBinding

class SubcategoryAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by the owner; while it is null, touching the handle starts no drag.
     */
    var dragHelper: ItemTouchHelper? = null
    var onItemClick: ((id: String) -> Unit)? = null
    var onDeleteClick: ((id: String) -> Unit)? = null

    /**
     * Replacing or editing this list does not notify the RecyclerView; the caller must do that.
     */
    var list = mutableListOf<SubcategoryEntity>()

    inner class ItemHolder(
        var binding: ListSubcategoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(subcategory: SubcategoryEntity) {
            binding.also {
                // An empty name falls back to a localized label chosen by fixed id, and any other
                // id with an empty name gets the dinner label.
                it.categoryLabel.text = if (subcategory.name.isEmpty()) {
                    when (subcategory.id) {
                        "b80e71bi66xn6mu4r3uxe640sc01" -> context.resources.getString(R.string.subcategory_breakfast)
                        "b80e71bi66xn6mu4r3uxe640sc02" -> context.resources.getString(R.string.subcategory_lunch)
                        else -> context.resources.getString(R.string.subcategory_dinner)
                    }
                } else subcategory.name

                it.root.setOnClickListener { onItemClick?.invoke(subcategory.id) }

                it.deleteView.setOnClickListener { onDeleteClick?.invoke(subcategory.id) }

                // The drag starts on touch-down of the handle, and returning false leaves the
                // event unconsumed for other handling.
                it.orderImageView.setOnTouchListener { _, event ->
                    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                        dragHelper?.startDrag(this)
                    }

                    false
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(
            ListSubcategoryBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHolder).bind(list[position])
    }

    /**
     * Moves one item, for example [A,B,C] with oldPosition 0 and newPosition 2: removing A leaves
     * [B,C], and inserting it at 2 gives [B,C,A]. Both positions must be valid indices.
     */
    fun onViewMoved(oldPosition: Int, newPosition: Int) {
        val sub = list[oldPosition]

        list.removeAt(oldPosition)
        list.add(newPosition, sub)
        notifyItemMoved(oldPosition, newPosition)
    }

    override fun getItemCount() = list.size
}
