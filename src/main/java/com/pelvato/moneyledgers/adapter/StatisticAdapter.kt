/*
 * Renders a statistics screen for one record type as a list whose position 0 is a header, followed
 * by one row per Statistic in list, or by a single empty-state row when list is empty. Callers set
 * the public fields (mode, date, list, statList, type, symbol, currency, color and the rest) and
 * then notify the adapter, and each holder reads those fields when it binds. getItemViewType picks
 * a pie header or a bar header from mode and type. Tapping the toggle in either header flips type
 * and calls notifyDataSetChanged, so the header is rebuilt as the other kind. Row clicks are
 * reported as list indices through onItemClick.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.Statistic
import com.pelvato.moneyledgers.database.pojo.StatisticDate
import com.pelvato.moneyledgers.databinding.ListStatisticBarBinding
import com.pelvato.moneyledgers.databinding.ListStatisticItemBinding
import com.pelvato.moneyledgers.databinding.ListStatisticPieBinding
import com.pelvato.moneyledgers.databinding.ListStatisticPieEmptyBinding
import com.pelvato.moneyledgers.helper.CalendarHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.widget.BarChartMarker
import com.pelvato.moneyledgers.widget.RoundedBarChartRenderer
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

/**
 * recordType picks the income or expense strings, amount colours and the expense flag passed to
 * ConvertUtil.toAmount; the holders are inner classes so they read this adapter's fields directly.
 */
class StatisticAdapter(val context: Context, val recordType: DataUtil.RecordType) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TYPE_WIDGET = 0
    private val TYPE_TOP = 1
    private val TYPE_CONTENT = 2
    private val TYPE_EMPTY = 3

    var mode: DataUtil.DateMode = DataUtil.DateMode.MONTH
    var date: Date = Date()
    /**
     * Rows for the list part; list[0] is shown at adapter position 1, and the pie header reads its
     * first six entries in list order.
     */
    var list: List<Statistic> = ArrayList()
    /**
     * Per-bucket totals for the bar chart, matched by their date field either to a day of month
     * or, in YEAR mode, to a 1-based month number.
     */
    var statList: List<StatisticDate> = ArrayList()
    /**
     * Chooses the header kind in WEEK, MONTH and YEAR-like modes, and also switches each row's
     * detail text between a transaction count and a percentage.
     */
    var type: DataUtil.Graph = DataUtil.Graph.PIE
    var symbol: String = ""
    /**
     * dayOfWeek and dayOfMonth are passed to DateUtil.getStartDate and CalendarHelper.getMonthDays
     * to find where the current period starts and how many days it has.
     */
    var dayOfWeek: Int = java.util.Calendar.SUNDAY
    var dayOfMonth: Int = 0
    /**
     * Index into DataUtil.currenciesList; it is used only for the code and symbol label in the bar
     * header.
     */
    var currency: Int = 0
    /**
     * Index into DataUtil.COLORS, used for header tints, bar colour, the average line and row icon
     * backgrounds.
     */
    var color: Int = 0
    /**
     * When false the bar chart is still configured with axes and average line, but its bar entries
     * are cleared.
     */
    var drawGraph: Boolean = false

    /**
     * Receives the list index, not the adapter position, so callers can index list directly.
     */
    var onItemClick: ((position: Int) -> Unit)? = null
    /**
     * Called before type is flipped and the adapter is refreshed.
     */
    var onGraphClick: (() -> Unit)? = null

    class EmptyHolder(val binding: ListStatisticPieEmptyBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The empty check comes first, so position 1 of an empty list is the empty row in every mode.
     * CUSTOM, DAY and ALL always get the pie header; only the other modes can reach TYPE_TOP, and
     * only when type is not PIE. Example: mode MONTH, type LINE and three stats give TYPE_TOP at 0
     * and TYPE_CONTENT at 1 to 3.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 1 && list.isEmpty()) TYPE_EMPTY
        else if (mode == DataUtil.DateMode.CUSTOM ||
                mode == DataUtil.DateMode.DAY ||
                mode == DataUtil.DateMode.ALL) {
            if (position == 0) TYPE_WIDGET else TYPE_CONTENT
        } else {
            if (position == 0) {
                if (type == DataUtil.Graph.PIE) TYPE_WIDGET else TYPE_TOP
            } else TYPE_CONTENT
        }
    }

    /**
     * Any view type other than the first three, which in practice is TYPE_EMPTY, inflates the
     * empty layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_WIDGET -> {
                val binding = ListStatisticPieBinding.inflate(LayoutInflater.from(context), parent, false)
                PieHolder(binding)
            }
            TYPE_TOP -> {
                val binding = ListStatisticBarBinding.inflate(LayoutInflater.from(context), parent, false)
                LineHolder(binding)
            }
            TYPE_CONTENT -> {
                val binding = ListStatisticItemBinding.inflate(LayoutInflater.from(context), parent, false)
                ItemHolder(binding)
            }
            else -> {
                val binding = ListStatisticPieEmptyBinding.inflate(LayoutInflater.from(context), parent, false)
                EmptyHolder(binding)
            }
        }
    }

    /**
     * Re-derives the view type from the position instead of the holder, so the casts hold only
     * while the fields read by getItemViewType do not change between create and bind. EmptyHolder
     * needs no binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_WIDGET -> (holder as PieHolder).bind()
            TYPE_TOP -> (holder as LineHolder).bind()
            TYPE_CONTENT -> (holder as ItemHolder).bind(list[position - 1])
        }
    }

    override fun getItemCount(): Int {
        // Header plus one row per stat; an empty list still counts 2 so the header and the empty
        // row both show. Example: 4 stats give 5 items.
        return if (list.isEmpty()) 2 else list.size + 1
    }

    /**
     * Header showing a donut chart with the total in its centre and up to six legend rows with
     * percentages.
     */
    inner class PieHolder(val binding: ListStatisticPieBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            ViewUtil.setImageTint(binding.pieBgImageView, ConvertUtil.toColor(DataUtil.COLORS[color], context))

            // The type toggle is hidden in the modes for which getItemViewType never yields the
            // bar header, so it would have nothing to switch to.
            binding.typeView.visibility = if (mode == DataUtil.DateMode.CUSTOM ||
                    mode == DataUtil.DateMode.DAY ||
                    mode == DataUtil.DateMode.ALL) View.GONE else View.VISIBLE

            // With no data all six legend rows stay visible with dashes and 0.0%, unlike the
            // non-empty branch, which hides unused rows.
            if (list.isEmpty()) {
                binding.pieStatLabel1.text = "-"
                binding.pieStatLabel2.text = "-"
                binding.pieStatLabel3.text = "-"
                binding.pieStatLabel4.text = "-"
                binding.pieStatLabel5.text = "-"
                binding.pieStatLabel6.text = "-"
                binding.pieStatPercentLabel1.text = "(0.0%)"
                binding.pieStatPercentLabel2.text = "(0.0%)"
                binding.pieStatPercentLabel3.text = "(0.0%)"
                binding.pieStatPercentLabel4.text = "(0.0%)"
                binding.pieStatPercentLabel5.text = "(0.0%)"
                binding.pieStatPercentLabel6.text = "(0.0%)"
                binding.pieStat1.visibility = View.VISIBLE
                binding.pieStat2.visibility = View.VISIBLE
                binding.pieStat3.visibility = View.VISIBLE
                binding.pieStat4.visibility = View.VISIBLE
                binding.pieStat5.visibility = View.VISIBLE
                binding.pieStat6.visibility = View.VISIBLE
            } else {
                val categoryName1: String
                val categoryPercent1 = "(" + ConvertUtil.toFormattedPercent(list[0].percent) + ")"

                // Entries whose type is 2 are labelled with the transfer-out string for expenses
                // or transfer-in for income instead of a category name; the same rule repeats for
                // every row and slice.
                categoryName1 = if (list[0].type == 2)
                    context.resources.getString(if (recordType == DataUtil.RecordType.EXPENSE) R.string.transfer_out else R.string.transfer_in)
                else list[0].getCategoryName(context)

                binding.pieStatLabel1.text = categoryName1
                binding.pieStatPercentLabel1.text = categoryPercent1

                // Rows two to five are set GONE when the list is too short, so a recycled header
                // does not keep labels from an earlier bind.
                if (list.size >= 2) {
                    val categoryName2: String
                    val categoryPercent2 = "(" + ConvertUtil.toFormattedPercent(list[1].percent) + ")"
                    binding.pieStat2.visibility = View.VISIBLE

                    categoryName2 = if (list[1].type == 2)
                        context.resources.getString(if (recordType == DataUtil.RecordType.EXPENSE) R.string.transfer_out else R.string.transfer_in)
                    else list[1].getCategoryName(context)

                    binding.pieStatLabel2.text = categoryName2
                    binding.pieStatPercentLabel2.text = categoryPercent2
                } else binding.pieStat2.visibility = View.GONE

                if (list.size >= 3) {
                    val categoryName3: String
                    val categoryPercent3 = "(" + ConvertUtil.toFormattedPercent(list[2].percent) + ")"
                    binding.pieStat3.visibility = View.VISIBLE

                    categoryName3 = if (list[2].type == 2)
                        context.resources.getString(if (recordType == DataUtil.RecordType.EXPENSE) R.string.transfer_out else R.string.transfer_in)
                    else list[2].getCategoryName(context)

                    binding.pieStatLabel3.text = categoryName3
                    binding.pieStatPercentLabel3.text = categoryPercent3
                } else binding.pieStat3.visibility = View.GONE

                if (list.size >= 4) {
                    val categoryName4: String
                    val categoryPercent4 = "(" + ConvertUtil.toFormattedPercent(list[3].percent) + ")"
                    binding.pieStat4.visibility = View.VISIBLE

                    categoryName4 = if (list[3].type == 2)
                        context.resources.getString(if (recordType == DataUtil.RecordType.EXPENSE) R.string.transfer_out else R.string.transfer_in)
                    else list[3].getCategoryName(context)

                    binding.pieStatLabel4.text = categoryName4
                    binding.pieStatPercentLabel4.text = categoryPercent4
                } else binding.pieStat4.visibility = View.GONE

                if (list.size >= 5) {
                    val categoryName5: String
                    val categoryPercent5 = "(" + ConvertUtil.toFormattedPercent(list[4].percent) + ")"
                    binding.pieStat5.visibility = View.VISIBLE

                    categoryName5 = if (list[4].type == 2)
                        context.resources.getString(if (recordType == DataUtil.RecordType.EXPENSE) R.string.transfer_out else R.string.transfer_in)
                    else list[4].getCategoryName(context)

                    binding.pieStatLabel5.text = categoryName5
                    binding.pieStatPercentLabel5.text = categoryPercent5
                } else binding.pieStat5.visibility = View.GONE

                if (list.size >= 6) {
                    var categoryName6: String
                    // With exactly six entries the sixth row shows list[5] itself with its own
                    // name and percent.
                    var percent = list[5].percent

                    categoryName6 = if (list[5].type == 2)
                        context.resources.getString(if (recordType == DataUtil.RecordType.EXPENSE) R.string.transfer_out else R.string.transfer_in)
                    else list[5].getCategoryName(context)

                    // Everything from the sixth entry on is shown as a single "others" row
                    if (list.size > 6) {
                        percent = 0.0
                        // Sums percents of indices 5 onward. Example: eight entries whose last
                        // three have 4.0, 3.0 and 1.0 percent give 8.0 under the others label.
                        for (i in 0 until list.size) {
                            if (i >= 5) { percent += list[i].percent }
                        }
                        categoryName6 = context.resources.getString(R.string.category_others)
                    }

                    val categoryPercent6 = "(" + ConvertUtil.toFormattedPercent(percent) + ")"
                    binding.pieStat6.visibility = View.VISIBLE
                    binding.pieStatLabel6.text = categoryName6
                    binding.pieStatPercentLabel6.text = categoryPercent6
                } else binding.pieStat6.visibility = View.GONE
            }

            setPieChart(binding.pieChart)

            // Switching to the bar view: the refresh makes getItemViewType return TYPE_TOP at
            // position 0 in modes that allow it.
            binding.lineView.setOnClickListener {
                onGraphClick?.let { it() }
                type = DataUtil.Graph.LINE
                this@StatisticAdapter.notifyDataSetChanged()
            }
        }

        /**
         * Sums the signed amounts of every entry in list, not just the six shown, and formats the
         * sum with the current symbol.
         */
        fun getTotal(): String {
            var total: Long = 0
            for (statistic in list) total += statistic.amount
            return ConvertUtil.toAmount(total, symbol, recordType == DataUtil.RecordType.EXPENSE)
        }

        /**
         * Builds the donut from list and wires selection so the centre text shows either the
         * overall total with the income or expense label, or the selected slice's amount and
         * label.
         */
        fun setPieChart(pieChart: PieChart) {
            pieChart.setCenterText(getCenterText(getTotal(), context.resources.getString(if (recordType == DataUtil.RecordType.INCOME) R.string.income else R.string.expense)))
            pieChart.setTransparentCircleRadius(0f)
            pieChart.holeRadius = 70f
            pieChart.setCenterTextSize(14f)
            pieChart.setCenterTextColor(ConvertUtil.toColor(R.attr.colorPrimaryText, context))
            pieChart.setHoleColor(ConvertUtil.toColor(R.attr.colorPrimary, context))
            pieChart.isRotationEnabled = true
            pieChart.setDrawEntryLabels(false)
            pieChart.legend.isEnabled = false
            pieChart.description.isEnabled = false
            pieChart.setExtraOffsets(0f, 0f, 0f, 0f)
            pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

                // An empty list means the only slice is the placeholder, so the centre text stays
                // on the total.
                override fun onValueSelected(e: Entry, h: Highlight) {
                    if (list.isEmpty()) {
                        pieChart.setCenterText(getCenterText(getTotal(), context.resources.getString(if (recordType == DataUtil.RecordType.INCOME) R.string.income else R.string.expense)))
                    } else {
                        // Real slices carry their signed Long amount as data, so the centre shows
                        // that value; any entry without Long data falls back to the total.
                        val data = (e as PieEntry).data
                        if (data is Long) {
                            pieChart.setCenterText(getCenterText(ConvertUtil.toAmount(data, symbol, recordType == DataUtil.RecordType.EXPENSE), e.label))
                        } else {
                            pieChart.setCenterText(getCenterText(getTotal(), context.resources.getString(if (recordType == DataUtil.RecordType.INCOME) R.string.income else R.string.expense)))
                        }
                    }
                }

                override fun onNothingSelected() {
                    pieChart.setCenterText(getCenterText(getTotal(), context.resources.getString(if (recordType == DataUtil.RecordType.INCOME) R.string.income else R.string.expense)))
                }
            })

            // others and othersAmount collect the combined sixth slice's amount and its label.
            val pieEntries = ArrayList<PieEntry>()
            val colors: MutableList<Int> = ArrayList()
            var others: Long = 0
            var othersAmount: String = ""

            if (list.isNotEmpty()) {
                for (i in list.indices) {
                    // The first five entries become slices only when their percent is above zero;
                    // the slice size is the absolute amount so a negative amount still draws,
                    // while the signed amount is kept as entry data for the centre text.
                    if (i < 5) {
                        val statistic = list[i]
                        if (statistic.percent > 0) {
                            pieEntries.add(PieEntry(
                                    (if (statistic.amount >= 0) statistic.amount else -statistic.amount).toFloat(),
                                    if (statistic.type == 2)
                                        context.resources.getString(if (recordType == DataUtil.RecordType.EXPENSE) R.string.transfer_out else R.string.transfer_in)
                                    else statistic.getCategoryName(context),
                                    statistic.amount))
                        }
                    } else {
                        // On reaching index 5 one final slice is added and the loop breaks, so the
                        // loop visits at most six indices.
                        othersAmount =
                                if (list[5].type == 2)
                                    context.resources.getString(if (recordType == DataUtil.RecordType.EXPENSE) R.string.transfer_out else R.string.transfer_in)
                                else list[5].getCategoryName(context)

                        // With more than six entries all amounts from index 5 on are summed under
                        // the others label. Example: amounts 300 and 200 at indices 5 and 6 give
                        // one slice of 500.
                        if (list.size > 6) {
                            for (ii in list.indices) { if (ii >= 5) { others += list[ii].amount } }
                            othersAmount = context.resources.getString(R.string.category_others)
                        } else others = list[5].amount

                        pieEntries.add(PieEntry((if (others >= 0) others else -others).toFloat(), "" + othersAmount, others))
                        break
                    }
                }
                // Colours are matched to slices in the order the slices were added.
                colors.addAll(DataUtil.getPieStatsColor(context))
            } else {
                // With no data the chart still draws one full ring of 100 in the separator colour,
                // with no label and no data.
                pieEntries.add(PieEntry(100f, ""))
                colors.add(ConvertUtil.toColor(R.attr.colorSeparator, context))
            }

            val pieDataSet = PieDataSet(pieEntries, "")
            pieDataSet.colors = colors
            val pieData = PieData(pieDataSet)
            // Values are not drawn on the slices; amounts appear only in the centre text and the
            // legend rows.
            pieData.setDrawValues(false)
            pieChart.data = pieData
        }

        /**
         * Puts category on the first line and amount on the second, shrinking each part by its
         * length. Example: category Groceries (9 chars) gets 0.875, and amount $1,234.56 (9 chars)
         * passes the over-6 test and gets 1.1.
         */
        fun getCenterText(amount: String, category: String): Spannable {
            val text = SpannableString(category + "\n" + amount)

            if (category.length > 12) text.setSpan(RelativeSizeSpan(0.75f), 0, category.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            else if (category.length > 7) text.setSpan(RelativeSizeSpan(0.875f), 0, category.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            else text.setSpan(RelativeSizeSpan(1f), 0, category.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The amount span starts at text.length minus amount.length, which is right after the
            // newline because amount is the final part of the text.
            if (amount.length > 15) text.setSpan(RelativeSizeSpan(0.65f), text.length - amount.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            else if (amount.length > 12) text.setSpan(RelativeSizeSpan(0.8f), text.length - amount.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            else if (amount.length > 9) text.setSpan(RelativeSizeSpan(0.95f), text.length - amount.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            else if (amount.length > 6) text.setSpan(RelativeSizeSpan(1.1f), text.length - amount.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            else text.setSpan(RelativeSizeSpan(1.25f), text.length - amount.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            return text
        }
    }

    /**
     * Bar chart header with total, per-bucket average, an average limit line and one bar per day
     * or month of the current period.
     */
    inner class LineHolder(val binding: ListStatisticBarBinding) : RecyclerView.ViewHolder(binding.root) {

        private fun getAverage(size: Int): Long {
            // Long division truncates. Example: a total of 1000 over 7 buckets gives 142.
            return getTotal() / size
        }

        private fun getTotal(): Long {
            var total: Long = 0

            for (statistic in list) {
                total += statistic.amount
            }

            return total
        }

        /**
         * The bucket counts here and in setLineChart are computed the same way and must stay in
         * step, or the average label and the average line would disagree.
         */
        fun bind() {
            val currencyCode = DataUtil.currenciesList[currency].code
            val currencySymbol = DataUtil.currenciesList[currency].symbol

            binding.currencyLabel.text = currencyCode + "(" + currencySymbol + ")"
            ViewUtil.setImageTint(binding.lineBgImageView, ConvertUtil.toColor(DataUtil.COLORS[color], context))

            // Switching back to the pie view rebuilds position 0 as TYPE_WIDGET.
            binding.pieView.setOnClickListener {
                onGraphClick?.let { it() }
                type = DataUtil.Graph.PIE
                this@StatisticAdapter.notifyDataSetChanged()
            }

            binding.totalLabel.text = ConvertUtil.toAmount(getTotal(), symbol, recordType == DataUtil.RecordType.EXPENSE)
            binding.averageLabel.text = ConvertUtil.toAmount(getAverage(
                    when (mode) {
                        DataUtil.DateMode.WEEK -> 7
                        DataUtil.DateMode.MONTH -> CalendarHelper.getMonthDays(date, dayOfMonth)
                        else -> 12
                    }), symbol, recordType == DataUtil.RecordType.EXPENSE)

            setLineChart(binding.barChart)
        }

        fun setLineChart(chart: BarChart) {
            // Clearing the highlight stops a marker from pointing at a bar left over from an
            // earlier bind of this recycled chart.
            chart.highlightValue(null)
            val markerView = BarChartMarker(context, R.layout.marker_bar_chart)

            // The marker gets the period start, mode and symbol, together with the chart itself.
            markerView.date = DateUtil.getStartDate(mode, date, dayOfWeek, dayOfMonth)
            markerView.mode = mode
            markerView.symbol = symbol
            markerView.isExpense = recordType == DataUtil.RecordType.EXPENSE
            markerView.chartView = chart

            chart.refreshDrawableState()
            chart.marker = markerView
            chart.setRenderer(RoundedBarChartRenderer(chart, chart.animator, chart.viewPortHandler))
            chart.setPinchZoom(false)
            chart.isDragEnabled = false
            chart.setScaleEnabled(false)
            chart.description.isEnabled = false
            chart.legend.isEnabled = false
            chart.axisRight.isEnabled = false
            val xAxis = chart.xAxis
            xAxis.textColor = ConvertUtil.toColor(R.attr.colorPrimaryText, context)
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            val yAxis = chart.axisLeft
            yAxis.textColor = ConvertUtil.toColor(R.attr.colorPrimaryText, context)
            // The y axis starts at zero, and its top is set below from the largest bar.
            yAxis.axisMinimum = 0f
            yAxis.setDrawGridLines(true)
            yAxis.setDrawAxisLine(false)
            yAxis.axisLineColor = ConvertUtil.toColor(R.attr.colorSeparator, context)
            yAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            val size = when (mode) {
                DataUtil.DateMode.WEEK -> 7
                DataUtil.DateMode.MONTH -> CalendarHelper.getMonthDays(date, dayOfMonth)
                else -> 12
            }
            // Removing old limit lines first keeps rebinds from stacking several average lines.
            yAxis.removeAllLimitLines()
            val average = ConvertUtil.toAmountAsFloat(getAverage(size))

            // The average line is drawn only when the average is positive; zero or negative totals
            // show none.
            if (average > 0) {
                val averageLine = LimitLine(average)
                averageLine.lineWidth = 1f
                averageLine.lineColor = ConvertUtil.toColor(DataUtil.COLORS[color], context)
                averageLine.enableDashedLine(10f, 10f, 0f)
                averageLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                averageLine.label = context.resources.getString(R.string.average_amount, ConvertUtil.toAmount(getAverage(size), "", recordType == DataUtil.RecordType.EXPENSE))
                averageLine.textColor = ConvertUtil.toColor(R.attr.colorPrimaryText, context)
                yAxis.addLimitLine(averageLine)
            }

            // cal starts at the period start and moves one day per bucket. Outside YEAR mode a
            // stat matches when its date equals cal's day of month; in YEAR mode bucket i matches
            // date i + 1. Example: a week starting on the 28th of a 30-day month checks days 28,
            // 29, 30, 1, 2, 3 and 4.
            val entries: MutableList<BarEntry> = ArrayList()
            var max: Long = 0
            val cal = Calendar.getInstance()
            cal.firstDayOfWeek = Calendar.SUNDAY
            cal.time = DateUtil.getStartDate(mode, date, dayOfWeek, dayOfMonth)

            for (i in 0 until size) {
                var total: Long = 0

                for (statistic in statList) {
                    if (mode == DataUtil.DateMode.YEAR) {
                        // If several stats match one bucket the last one wins, and max tracks the
                        // largest matched amount.
                        if (i + 1 == statistic.date) {
                            max = java.lang.Long.max(max, statistic.amount)
                            total = statistic.amount
                        }
                    } else {
                        if (cal[Calendar.DAY_OF_MONTH] == statistic.date) {
                            max = java.lang.Long.max(max, statistic.amount)
                            total = statistic.amount
                        }
                    }
                }

                cal.add(Calendar.DATE, 1)
                // Each bar keeps its raw Long total as entry data next to the converted float
                // value.
                entries.add(BarEntry(i.toFloat(), ConvertUtil.toAmountAsFloat(total), total))
            }

            // Entries are built first, so max and the axis range are the same whether or not bars
            // are drawn.
            if (!drawGraph) entries.clear()

            // Adds 25 percent headroom above the tallest bar, or uses 100000 raw units when no
            // bucket matched. Example: max 80000 gives 80000 plus 20000, so 100000, before
            // conversion by toAmountAsFloat.
            val maximumAmount = if (max == 0L) 100000L else BigDecimal(max).add(BigDecimal(max).multiply(BigDecimal(0.25))).toLong()

            chart.axisLeft.axisMaximum = ConvertUtil.toAmountAsFloat(maximumAmount)

            // Labels are recomputed from the period start for each x value: WEEK adds value days
            // and shows the short weekday, MONTH adds days and shows day/month, and other modes
            // set the month field to value and show the short month name. Example: value 2 in a
            // week starting on Sunday yields Tuesday's short name.
            chart.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val cal1 = Calendar.getInstance()
                    cal1.firstDayOfWeek = Calendar.SUNDAY
                    cal1.time = DateUtil.getStartDate(mode, date, dayOfWeek, dayOfMonth)

                    when (mode) {
                        DataUtil.DateMode.WEEK -> {
                            cal1.add(Calendar.DATE, value.toInt())
                            return DateUtil.formatDate(cal1.time, "E")
                        }
                        DataUtil.DateMode.MONTH -> {
                            cal1.add(Calendar.DATE, value.toInt())
                            return DateUtil.formatDate(cal1.time, "d/M")
                        }
                        else -> {
                            cal1[Calendar.MONTH] = value.toInt()
                            return DateUtil.formatDate(cal1.time, "MMM")
                        }
                    }
                }
            }

            // Y labels use a grouped format with at most two decimals.
            yAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val df = ConvertUtil.toDecimalFormat("#,###.##")
                    return df.format(value)
                }
            }

            // A recycled chart that already holds a data set has its values and colour updated in
            // place and then gets notified; otherwise a new BarData is created. Bar width depends
            // on mode in both branches.
            if (chart.data != null && chart.data.dataSetCount > 0) {
                val set1: BarDataSet
                set1 = chart.data.getDataSetByIndex(0) as BarDataSet
                set1.color = ConvertUtil.toColor(DataUtil.COLORS[color], context)
                set1.values = entries
                set1.notifyDataSetChanged()
                chart.data.barWidth = if (mode == DataUtil.DateMode.WEEK) 0.3f else if (mode == DataUtil.DateMode.MONTH) 0.5f else 0.35f
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                val set1 = BarDataSet(entries, "set")
                set1.color = ConvertUtil.toColor(DataUtil.COLORS[color], context)
                set1.setDrawIcons(false)
                set1.setDrawValues(false)
                val dataSets: MutableList<IBarDataSet> = ArrayList()
                dataSets.add(set1)
                val data = BarData(dataSets)
                data.setValueTextSize(10f)
                data.barWidth = if (mode == DataUtil.DateMode.WEEK) 0.3f else if (mode == DataUtil.DateMode.MONTH) 0.5f else 0.35f
                chart.data = data
            }
        }
    }

    /**
     * One row per statistic: amount in the income or expense colour, category name and icon, and a
     * detail line.
     */
    inner class ItemHolder(val binding: ListStatisticItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(statistic: Statistic) {
            // In pie mode the detail line is the transaction count; in bar mode it is the
            // percentage.
            val percentLabel = if (type == DataUtil.Graph.PIE) context.resources.getString(R.string.num_transaction, statistic.trans) else ConvertUtil.toFormattedPercent(statistic.percent)
            val isExpense = recordType == DataUtil.RecordType.EXPENSE

            binding.amountLabel.setTextColor(ConvertUtil.toColor(if (isExpense) R.attr.colorExpense else R.attr.colorIncome, context))
            binding.amountLabel.text = ConvertUtil.toAmount(statistic.amount, symbol, isExpense)
            binding.detailLabel.text = percentLabel
            binding.categoryLabel.text = if (statistic.type == 2) context.resources.getString(if (isExpense) R.string.transfer_out else R.string.transfer_in) else statistic.getCategoryName(context)
            // Transfers use the transfer icons; other rows take the foreground and background
            // drawables from the CATEGORY_ICON pair at the statistic's icon index.
            binding.fgImageView.setImageResource(if (statistic.type == 2) if (isExpense) R.drawable.ic_transfer_out else R.drawable.ic_transfer_in else DataUtil.CATEGORY_ICON[statistic.icon].first)
            binding.bgImageView.setImageResource(if (statistic.type == 2) R.drawable.ic_transfer_bg else DataUtil.CATEGORY_ICON[statistic.icon].second)
            ViewUtil.setImageTint(binding.bgImageView, ConvertUtil.toColor(DataUtil.COLORS[color], context))

            // adapterPosition is read at click time and the header slot is subtracted, so the
            // callback gets the index into list.
            binding.root.setOnClickListener { onItemClick?.let { it(adapterPosition - 1) } }
        }
    }
}
