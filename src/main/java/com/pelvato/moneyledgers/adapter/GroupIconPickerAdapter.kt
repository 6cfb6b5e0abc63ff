/*
 * A RecyclerView adapter that lists the group icons from DataUtil.GROUP_ICON and gives every cell
 * a background tint from the palette entry chosen by color. The cell whose id equals icon shows
 * both selection views. A tap reports the icon id through onItemClick. The adapter never assigns
 * icon itself, so a caller must update icon and refresh the list to move the selection mark.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.database.pojo.BookGroupIcon
import com.pelvato.moneyledgers.databinding.ListGroupIconPickerItemBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil

class GroupIconPickerAdapter(
    val context: Context,
    var icon: Int,
    val color: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replacing this list needs a notify call before the RecyclerView shows the new entries,
     * because getItemCount and bind read it directly.
     */
    var list: List<BookGroupIcon> = DataUtil.GROUP_ICON
    var onItemClick: ((id: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemHolder(
            ListGroupIconPickerItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GroupIconPickerAdapter.ItemHolder).bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ItemHolder(val binding: ListGroupIconPickerItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(groupIcon: BookGroupIcon) {
            binding.apply {
                // color is an index into DataUtil.COLORS, so it must be within that array's range.
                // Every cell gets the same tint whether or not it is selected.
                ViewUtil.setBackgroundTint(
                    iconView, ConvertUtil.toColor(
                        DataUtil.COLORS[color],
                        context,
                        0.35
                    )
                )
                iconImageView.setImageResource(groupIcon.resource)

                // Both selection views use the same id comparison, so they always show and hide
                // together.
                iconSelectedView.visibility = if (icon == groupIcon.id) View.VISIBLE else View.GONE
                iconSelectedImageView.visibility =
                    if (icon == groupIcon.id) View.VISIBLE else View.GONE

                // The click passes the icon id rather than the adapter position, so callers do not
                // depend on list order.
                iconView.setOnClickListener { onItemClick?.invoke(groupIcon.id) }
            }
        }
    }
}
