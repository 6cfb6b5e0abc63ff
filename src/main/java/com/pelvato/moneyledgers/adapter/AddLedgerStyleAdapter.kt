/*
 * Shows one row for each icon in DataUtil.LEDGERS_ICON, each tinted with the color at colorIndex
 * in DataUtil.COLORS, and marks the row equal to index as done. A click reports the row's position
 * through onItemClick, but the adapter never changes index itself, so the caller must update index
 * or colorIndex and refresh the list to move the marker or recolor.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.databinding.ListLedgerStyleBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil

/**
 * colorIndex must be a valid position in DataUtil.COLORS or binding throws, while an index outside
 * the icon range simply shows no marker.
 */
class AddLedgerStyleAdapter(val context: Context, var colorIndex: Int = 0, var index: Int = 0) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onItemClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = ListLedgerStyleBinding.inflate(LayoutInflater.from(context),parent,false)

        return ItemHolder(binding)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as ItemHolder).bind(position)

    }

    override fun getItemCount(): Int {
        // Because the count is the icon count, every bound position indexes LEDGERS_ICON safely.
        return DataUtil.LEDGERS_ICON.size
    }


    inner class ItemHolder(val binding: ListLedgerStyleBinding):RecyclerView.ViewHolder(binding.root){

        fun bind(position: Int) {

            with(binding){

                ledgerFgImageView.setImageResource(DataUtil.LEDGERS_ICON[position])
                // The background image and the done marker share one tint, so both follow
                // colorIndex together.
                ViewUtil.setImageTint(ledgerBgImageView, ConvertUtil.toColor(DataUtil.COLORS[colorIndex],context))
                ViewUtil.setBackgroundTint(doneView, ConvertUtil.toColor(DataUtil.COLORS[colorIndex],context))

                // Only the currently selected style shows the done marker
                doneView.visibility = if (index == position) View.VISIBLE else View.GONE

                root.setOnClickListener {
                    // adapterPosition is read at click time rather than captured at bind time, so
                    // the reported position tracks the holder's current place and can be -1 after
                    // removal.
                    onItemClick?.invoke(adapterPosition)

                }

            }
        }

    }

}
