/*
 * Lists the report's currencies as rows with an icon, a code and a check mark on the selected one,
 * and reports taps through onItemClick. Both list and selected hold indexes into
 * DataUtil.currenciesList. Assigning them does not notify the RecyclerView by itself.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.databinding.ListReportCurrencyItemBinding
import com.pelvato.moneyledgers.util.DataUtil

class ReportCurrencyAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    var list = listOf<Int>()
    var selected: Int = 0
    var onItemClick: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListReportCurrencyItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHolder).bind(position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ItemHolder(var binding: ListReportCurrencyItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val currency = DataUtil.currenciesList[list[position]]
            // Rows are matched by currency code, so a row is checked when its code equals the
            // selected currency's code.
            val checked = DataUtil.currenciesList[selected].code == currency.code


            // The !! throws if a currency's icon key has no entry in CURRENCIES_ICON.
            binding.imageView.setImageResource(DataUtil.CURRENCIES_ICON[currency.icon]!!)
            binding.label.text = currency.code
            binding.doneImageView.visibility = if (checked) View.VISIBLE else View.GONE

            // The callback receives the currency index from list, not the row position.
            binding.root.setOnClickListener { onItemClick?.invoke(list[position]) }
        }
    }
}
