/*
 * Renders a picker list that mixes section titles and selectable icons: each String in list
 * becomes a header row and each Int becomes an icon row. The Int values are 1-based and are bound
 * as 0-based indexes into DataUtil.CATEGORY_ICON. The shared icon field holds the selected 0-based
 * index. Tapping an icon updates icon, redraws every row so only that one carries the color tint,
 * and reports the new index through onItemClick.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.ListIconBinding
import com.pelvato.moneyledgers.databinding.ListIconHeaderBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil

class IconPickerAdapter(
    val context: Context,
    var icon: Int,
    val color: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any element that is not a String is cast to Int on bind, so only Strings and Ints belong
     * here.
     */
    var list: List<Any> = listOf()
    var onItemClick: ((Int) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        val o = list[position]
        return if (o is String) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = ListIconBinding.inflate(LayoutInflater.from(context), parent, false)
            ItemHolder(binding)
        } else {
            val binding = ListIconHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
            HeaderHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            // Stored values are 1-based, so an entry of 3 binds CATEGORY_ICON[2] and is selected
            // as index 2.
            val i = list[position] as Int
            (holder as ItemHolder).bind(i - 1)
        } else {
            val s = list[position]
            (holder as HeaderHolder).bind(s as String)
        }
    }

    override fun getItemCount(): Int {
        return list.count()
    }

    inner class ItemHolder(val binding: ListIconBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(index: Int) {
            binding.iconImageView.setImageResource(DataUtil.CATEGORY_ICON[index].first)
            ViewUtil.setBackgroundTint(binding.iconView, if (icon == index) {
                ConvertUtil.toColor(DataUtil.COLORS[color], context)
            } else {
                ConvertUtil.toColor(R.attr.colorSecondary, context)
            })
            binding.iconView.setOnClickListener {
                icon = index
                // Rebinding all rows clears the old highlight as well as drawing the new one.
                notifyDataSetChanged()
                onItemClick?.invoke(icon)
            }
        }

    }

    inner class HeaderHolder(val binding: ListIconHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(title: String) {
            binding.titleLabel.text = title
        }

    }

}
