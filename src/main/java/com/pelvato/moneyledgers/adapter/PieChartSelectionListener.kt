/*
 * Updates the pie chart's centre text as slices are selected. A selected slice shows its own
 * formatted amount and label. Deselecting, or selecting a slice without Long data, shows the
 * expense total from pieHolder instead. The currency chosen in ReportAdapter decides both the
 * fraction handling and the symbol.
 */
package com.pelvato.moneyledgers.adapter

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.Statistic
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil

class PieChartSelectionListener(
    private val list: List<Statistic>,
    private val adapter: ReportAdapter,
    private val pieChart: PieChart,
    private val pieHolder: ReportAdapter.PieHolder
) : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry, h: Highlight) {
        // The slice amount travels in PieEntry.data. If the list is empty or the data is not a
        // Long, the total is shown.
        if (list.isNotEmpty() && (e as PieEntry).data is Long) {
            var amount = e.data as Long
            val code = DataUtil.currenciesList[adapter.getCurrency()].code
            // For currencies with no fraction digits, the stored amount goes through
            // toZeroFraction before it is formatted.
            if (ConvertUtil.getCurrencyFraction(code) == 0) {
                amount = ConvertUtil.toZeroFraction(amount)
            }
            // The symbol is left out only when at most one currency is listed and showCurrency is
            // off.
            val symbol = if (adapter.getCurrencyAdapter().list.size <= 1 && !adapter.showCurrency) ""
            else DataUtil.currenciesList[adapter.getCurrency()].symbol
            pieChart.centerText = pieHolder.getCenterText(
                amount = ConvertUtil.toAmount(
                    amount,
                    symbol,
                    isExpense = true
                ), e.label
            )
        } else pieChart.centerText = pieHolder.getCenterText(
            pieHolder.getTotal(list),
            adapter.getContext().resources.getString(R.string.expense)
        )
    }

    override fun onNothingSelected() {
        pieChart.centerText = pieHolder.getCenterText(
            pieHolder.getTotal(list),
            adapter.getContext().resources.getString(R.string.expense)
        )
    }
}
