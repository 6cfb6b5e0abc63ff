/*
 * A RecyclerView adapter that shows one colour swatch for each DataUtil.COLORS entry and marks the
 * swatch at index with a done icon. A tap only reports the position through onItemClick. Moving
 * the mark is up to the caller, which must change index and notify the adapter.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.databinding.ListLedgerColorBinding
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setBackgroundTint

/**
 * The index defaults to 1, so the second colour starts as the marked one.
 */
class AddLedgerColorAdapter(val context: Context, var index: Int = 1) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClick: ((index: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListLedgerColorBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHolder).bind(position)
    }

    override fun getItemCount(): Int = DataUtil.COLORS.size

    inner class ItemHolder(val binding: ListLedgerColorBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding.colorView.setBackgroundTint(DataUtil.COLORS[position].toColor(context))
            // Only the row whose position equals index shows the done icon; every other row hides
            // it.
            binding.doneImageView.visibility = if (position == index) View.VISIBLE else View.GONE
            // adapterPosition is read when the tap happens, not when the row binds, so it follows
            // later moves. It can be NO_POSITION if the row is being removed.
            binding.root.setOnClickListener { onItemClick?.invoke(adapterPosition) }
        }
    }
}
