/*
 * Shows a year of balance data in a RecyclerView with three row kinds: a summary card with a daily
 * balance line chart at position 0, a sort header at position 1, and twelve month rows at
 * positions 2 to 13. The caller sets the public fields and then refreshes the adapter, and every
 * holder reads those shared fields when it binds. Setting list to a non-null value switches the
 * adapter from zero rows to fourteen. Tapping the header flips isDateReversed and rebinds every
 * row, which reverses the month order, and tapping a month row hands that month's first day to
 * onItemClick.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.BalanceStatistic
import com.pelvato.moneyledgers.database.pojo.BalanceSummary
import com.pelvato.moneyledgers.databinding.ListBalanceBinding
import com.pelvato.moneyledgers.databinding.ListBalanceHeaderBinding
import com.pelvato.moneyledgers.databinding.ListBalanceItemBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toAmount
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toAmountAsFloat
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setImageTint
import com.pelvato.moneyledgers.widget.BalanceTrendMarker
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class BalanceAdapter(val context: Context)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var symbol = ""
    /**
     * Index into DataUtil.getCurrenciesList(), read when the summary card binds.
     */
    var currency = 0
    /**
     * Index into DataUtil.COLORS, used only when the chart's data set is first created.
     */
    var color = 0
    /**
     * While this is null, getItemCount returns 0 and nothing is shown; once set it needs at least
     * 12 entries, because month rows index it from 0 to 11.
     */
    var list: List<BalanceSummary>? = null
    /**
     * Reference date for the year: the chart, the marker and the axis labels start from
     * DateUtil.getStartDate(YEAR, date, 1), and month rows take their year from it.
     */
    var date = Date()
    /**
     * Per-day changes; each entry's date is matched against Calendar.DAY_OF_YEAR. While this is
     * null the summary card is not bound.
     */
    var stats: List<BalanceStatistic>? = null
    var startingBalance = 0L
    var endingBalance = 0L
    /**
     * Receives the first day of the tapped row's month.
     */
    var onItemClick: ((Date) -> Unit)? = null
    /**
     * When true, month rows run from the last entry of list down to the first.
     */
    var isDateReversed = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : RecyclerView.ViewHolder {
        // View type 0 is the summary card, 1 is the header, and every other type is a month row.
        return when (viewType) {
            0 -> {
                val binding = ListBalanceBinding.inflate(LayoutInflater.from(context), parent, false)

                BalanceHolder(binding)
            }
            1 -> {
                val binding = ListBalanceHeaderBinding.inflate(LayoutInflater.from(context), parent, false)

                HeaderHolder(binding)
            }
            else -> {
                val binding = ListBalanceItemBinding.inflate(LayoutInflater.from(context), parent, false)

                ItemHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val balanceHolder = holder as BalanceHolder

            stats?.apply {
                balanceHolder.bind(startingBalance, endingBalance, this)
            }
        } else if (getItemViewType(position) == 2) {
            val itemHolder = holder as ItemHolder

            list?.run {
                // Row positions start at 2, so i runs from 0 to 11; for example position 2 gives i
                // = 0, or 11 when reversed, and position 13 gives 11, or 0 when reversed.
                var i = position - 2
                i = if (isDateReversed) 11 - i else i

                itemHolder.bind(this[i])
            }
        } else {
            val headerHolder = holder as HeaderHolder

            headerHolder.bind()
        }
    }

    override fun getItemCount(): Int {
        // One card, one header and twelve month rows make 14.
        return if (list == null) {
            0
        } else 14
    }

    override fun getItemViewType(position: Int): Int {
        // Positions 0 and 1 use their own index as the view type; all later positions share type
        // 2.
        return if (position < 2) {
            position
        } else {
            2
        }
    }

    inner class BalanceHolder(val binding: ListBalanceBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(startingBalance: Long, endingBalance: Long, stats: List<BalanceStatistic>) {
            // A zero change counts as a fall here, so it gets the down icon and the expense
            // colour.
            val diffBalance = endingBalance - startingBalance

            DataUtil.getCurrenciesList()[currency].let {
                binding.currencyLabel.text = "${it.code}(${it.symbol})"
            }

            binding.changeImageView.setImageResource(
                    if (diffBalance > 0L) {
                        R.drawable.ic_trend_up
                    } else {
                        R.drawable.ic_trend_down
                    }
            )

            binding.changeImageView.setImageTint(
                    if (diffBalance > 0L) {
                        R.attr.colorIncome.toColor(context)
                    } else {
                        R.attr.colorExpense.toColor(context)
                    }
            )

            binding.balanceLabel.text = endingBalance.toAmount(symbol)
            binding.changeLabel.text = diffBalance.toAmount(symbol)
            binding.changeLabel.setTextColor(
                    if (diffBalance > 0L) {
                        R.attr.colorIncome.toColor(context)
                    } else {
                        R.attr.colorExpense.toColor(context)
                    }
            )

            setLineChart(startingBalance, endingBalance, stats)
        }

        /**
         * Rebuilds the chart with one point per day of the year, each holding the running balance
         * after that day's stats are applied.
         */
        private fun setLineChart(startingBalance: Long, endingBalance: Long, stats: List<BalanceStatistic>) {
            val chart = binding.lineChart

            // Set marker
            val baseMarker = BalanceTrendMarker(context, R.layout.marker_bar_chart)

            // The marker gets the same start date as the x-axis formatter, so both treat x as a
            // day offset from it.
            baseMarker.date = DateUtil.getStartDate(DataUtil.DateMode.YEAR, date, 1)
            baseMarker.symbol = symbol
            baseMarker.chartView = chart

            // Clears any highlight left over from an earlier bind, which could point at stale
            // data.
            chart.highlightValue(null)
            chart.refreshDrawableState()
            chart.marker = baseMarker

            // Chart settings
            chart.description.isEnabled = false
            chart.legend.isEnabled = false
            chart.isScaleEnabled = false
            chart.setPinchZoom(false)
            chart.setDrawGridBackground(false)

            //X axis settings
            val xAxis = chart.xAxis

            xAxis.axisLineColor = R.attr.colorSeparator.toColor(context)
            xAxis.textColor = R.attr.colorPrimaryDarkText.toColor(context)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)

            val yAxis = chart.axisLeft

            // Y axis settings
            yAxis.axisLineColor = R.attr.colorSeparator.toColor(context)
            yAxis.textColor = R.attr.colorPrimaryDarkText.toColor(context)
            yAxis.enableGridDashedLine(10f, 10f, 0f)
            yAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            yAxis.setDrawAxisLine(false)

            val rightAxis = chart.axisRight

            rightAxis.setDrawAxisLine(false)
            rightAxis.setDrawGridLines(false)
            rightAxis.setDrawLabels(false)

            xAxis.valueFormatter = object : ValueFormatter() {

                override fun getFormattedValue(value: Float): String {
                    val calendar = Calendar.getInstance()

                    calendar.firstDayOfWeek = Calendar.SUNDAY
                    calendar.time = DateUtil.getStartDate(DataUtil.DateMode.YEAR, date, 1)
                    // X values count days from 0, so value + 1 is the day of the year; with a 1
                    // January start, value 31 becomes day 32, 1 February, shown as "1/2".
                    calendar.set(Calendar.DAY_OF_YEAR, (value + 1).toInt())

                    val date = calendar.time

                    return DateUtil.formatDate(date, "d/M")
                }
            }

            yAxis.valueFormatter = object : ValueFormatter() {

                override fun getFormattedValue(value: Float): String {
                    return ConvertUtil.toDecimalFormat("#,###.##").format(value)
                }
            }

            val values = ArrayList<Entry>()

            // Empties any earlier values before the new series is built.
            if (chart.data != null &&
                    chart.data.entryCount != 0) {
                chart.data.clearValues()
                chart.notifyDataSetChanged()
                chart.invalidate()
            }

            val calendar = Calendar.getInstance()

            calendar.firstDayOfWeek = Calendar.SUNDAY
            calendar.time = DateUtil.getStartDate(DataUtil.DateMode.YEAR, date, 1)

            var balance = startingBalance
            // The y range starts from the two end balances divided by 100, so it covers them even
            // if no daily point reaches them.
            var max = Math.max(startingBalance / 100f, endingBalance / 100f)
            var min = Math.min(startingBalance / 100f, endingBalance / 100f)

            // 365, or 366 in a leap year, gives one point per day.
            val maximum = calendar.getActualMaximum(Calendar.DAY_OF_YEAR)

            for (i in 0 until maximum) {
                // Every stat whose date matches the current day is added, so several stats on one
                // day all count. With no stats the line stays flat at startingBalance.
                for (stat in stats) {
                    if (calendar[Calendar.DAY_OF_YEAR] == stat.date) {
                        balance += stat.amount
                    }
                }

                max = Math.max(balance.toAmountAsFloat(), max)
                min = Math.min(balance.toAmountAsFloat(), min)

                // Each Entry keeps the raw Long balance as its data next to the float y value.
                values.add(Entry(i.toFloat(), balance.toAmountAsFloat(), balance))

                calendar.add(Calendar.DATE, 1)
            }

            // An all-zero series would give an empty range, so a fixed 0 to 100 range is used
            // instead.
            if (max == 0f && min == 0f) {
                yAxis.axisMaximum = 100f
                yAxis.axisMinimum = 0f
            } else {
                // Adds 20% headroom and always keeps 0 inside the range; for example max 500 and
                // min -50 give an axis from -60 to 600.
                yAxis.axisMaximum = if (max > 0) max * 1.2f else 0f
                yAxis.axisMinimum = if (min < 0) min * 1.2f else 0f
            }

            // When a data set already exists, only its values are replaced, so the colours and
            // styles set at creation stay as they are.
            if (chart.data != null &&
                    chart.data.dataSetCount > 0) {
                val dataSet = chart.data.getDataSetByIndex(0) as LineDataSet

                dataSet.values = values
                dataSet.notifyDataSetChanged()
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                val dataSet = LineDataSet(values, "")

                dataSet.color = DataUtil.COLORS[color].toColor(context)
                // Same palette colour as the line, passed with 0.5 as the fill colour for the area
                // under it.
                dataSet.fillColor = DataUtil.COLORS[color].toColor(context, 0.5)
                dataSet.setDrawIcons(false)
                dataSet.lineWidth = 1f
                dataSet.setDrawCircles(false)
                dataSet.setDrawValues(false)
                dataSet.setDrawFilled(true)

                dataSet.highLightColor = R.attr.colorPrimaryDarkText.toColor(context)
                dataSet.highlightLineWidth = 1f
                dataSet.enableDashedHighlightLine(15f, 5f, 0f)
                dataSet.setDrawHorizontalHighlightIndicator(false)

                val dataSets = ArrayList<ILineDataSet>()

                dataSets.add(dataSet)

                val data = LineData(dataSets)

                chart.data = data
            }
        }
    }

    inner class ItemHolder(val binding: ListBalanceItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(balanceSummary: BalanceSummary) {
            val calendar = Calendar.getInstance()

            calendar.firstDayOfWeek = Calendar.SUNDAY
            calendar.time = date
            // The day is set to 1 before the month changes, so a day such as the 31st cannot roll
            // the date into the next month.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            // balanceSummary.date is used directly as a Calendar month, where 0 is January.
            calendar[Calendar.MONTH] = balanceSummary.date

            binding.dateLabel.text = DateUtil.formatDate(calendar.time, "MMM")
            binding.changeLabel.text = balanceSummary.changes.toAmount(symbol)
            binding.changeLabel.setTextColor(
                    if (balanceSummary.changes > 0) {
                        R.attr.colorIncome.toColor(context)
                    } else {
                        R.attr.colorExpense.toColor(context)
                    }
            )
            binding.balanceLabel.text = balanceSummary.endingBalance.toAmount(symbol)
            // The listener captures this calendar, so a tap passes the first day of the row's
            // month in the year of date.
            binding.root.setOnClickListener {
                onItemClick?.invoke(calendar.time)
            }
        }
    }

    inner class HeaderHolder(val binding: ListBalanceHeaderBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // The icon shows the current order: up for ascending, down for reversed.
            binding.dateImageView.setImageResource(
                if (isDateReversed) {
                    R.drawable.ic_trend_down
                } else {
                    R.drawable.ic_trend_up
                }
            )

            binding.dateView.setOnClickListener {
                // Flipping the flag and calling notifyDataSetChanged rebinds every row, including
                // this header, so the month order and the icon change together.
                isDateReversed = !isDateReversed

                notifyDataSetChanged()
            }
        }
    }
}
