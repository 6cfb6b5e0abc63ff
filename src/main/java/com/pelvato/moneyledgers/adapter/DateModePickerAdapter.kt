/*
 * Lists six date modes, each with a label and an icon, and marks the mode given to the constructor
 * as selected. Because mode is read-only, the highlighted row stays the same for the life of one
 * adapter. A click only reports the tapped mode through onItemClick; applying the choice happens
 * elsewhere.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.databinding.ListDateModePickerBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil

class DateModePickerAdapter(val context: Context, val mode: DataUtil.DateMode): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Index into DataUtil.COLORS that sets the tint of the selected row's circle.
     */
    var color: Int = 0
    var onItemClick: ((mode: DataUtil.DateMode) -> Unit)? = null
    
    /**
     * The order of this list is the row order on screen, and getItemCount comes from its size.
     * Labels are read from the context's resources once, when the adapter is created.
     */
    val dateMode = listOf(
        Triple(
            DataUtil.DateMode.DAY,
            context.resources.getString(R.string.day),
            R.drawable.ic_date_mode_daily
        ),
        Triple(
            DataUtil.DateMode.WEEK,
            context.resources.getString(R.string.week),
            R.drawable.ic_date_mode_weekly
        ),
        Triple(
            DataUtil.DateMode.MONTH,
            context.resources.getString(R.string.month),
            R.drawable.ic_date_mode_monthly
        ),
        Triple(
            DataUtil.DateMode.YEAR,
            context.resources.getString(R.string.year),
            R.drawable.ic_date_mode_yearly
        ),
        Triple(
            DataUtil.DateMode.CUSTOM,
            context.resources.getString(R.string.custom),
            R.drawable.ic_date_mode_custom
        ),
        Triple(
            DataUtil.DateMode.ALL,
            context.resources.getString(R.string.all),
            R.drawable.ic_date_mode_all
        ),
    )
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ListDateModePickerBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHolder).bind()
    }
    
    override fun getItemCount(): Int = dateMode.size
    
    inner class ItemHolder(val binding: ListDateModePickerBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // The row data is taken from layoutPosition rather than from a position argument.
            val data = dateMode[layoutPosition]
            binding.apply {
                label.text = data.second
                imageView.setImageResource(data.third)
                root.setOnClickListener { onItemClick?.invoke(data.first) }
                // The selected row gets a check icon on a filled circle tinted with the colour.
                // Other rows get no icon and an outlined circle, and their tint is cleared with
                // null so that recycled views lose an earlier tint.
                selectView.setImageResource(if (mode == data.first) R.drawable.ic_done else 0)
                selectView.setBackgroundResource(if (mode == data.first) R.drawable.background_circle else R.drawable.background_circle_stroke)
                ViewUtil.setBackgroundTint(selectView,
                    if (mode == data.first) ConvertUtil.toColor(DataUtil.COLORS[this@DateModePickerAdapter.color], context) else null)
            }
        }
    }
}
