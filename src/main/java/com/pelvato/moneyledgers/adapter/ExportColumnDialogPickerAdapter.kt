/*
 * Shows each entry of ExportHelper.RECORD_COLUMNS as a checkable row. selectedIndex holds the
 * positions of the checked columns and is read at bind time. A click only hands the position to
 * onItemClick, so selectedIndex has to be changed outside and the row bound again before its check
 * mark changes.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.ListExportColumnPickerBinding
import com.pelvato.moneyledgers.helper.ExportHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil

class ExportColumnDialogPickerAdapter(val context: Context, var selectedIndex: MutableList<Int>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    var color: Int = 0
    var onItemClick: ((Int) -> Unit)? = null
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHolder).bind(position)
    }
    
    override fun getItemCount(): Int = ExportHelper.RECORD_COLUMNS.size
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ListExportColumnPickerBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }
    
    inner class ItemHolder(var binding: ListExportColumnPickerBinding): RecyclerView.ViewHolder(binding.root) {
        
        fun bind(position: Int) {
            binding.apply {
                nameLabel.text = context.resources.getString(ExportHelper.RECORD_COLUMNS[position])
                // Checked rows get ic_done on a filled circle tinted with DataUtil.COLORS[color].
                // Unchecked rows get an outlined circle with the tint cleared.
                selectView.setImageResource(if (selectedIndex.contains(position)) R.drawable.ic_done else 0)
                selectView.setBackgroundResource(if (selectedIndex.contains(position)) R.drawable.background_circle else R.drawable.background_circle_stroke)
                ViewUtil.setBackgroundTint(selectView, if (selectedIndex.contains(position)) ConvertUtil.toColor(DataUtil.COLORS[this@ExportColumnDialogPickerAdapter.color], context) else null)
                root.setOnClickListener { onItemClick?.invoke(position) }
            }
        }
    }
}
