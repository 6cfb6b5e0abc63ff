/*
 * Feeds a statistics screen's RecyclerView with subcategory rows first, then one graph row, then
 * the period's records grouped under per-day header rows, or a single empty-state row when there
 * are no records. The list and recordList setters reshape incoming data when assigned: an "all
 * subcategories" total row is prepended, and day summaries are inserted between records. Item
 * types are worked out from position alone. The holders read adapter fields such as mode, date,
 * statList, symbol and color at bind time, so those fields should be set before the lists are
 * assigned and the adapter is notified. The list setter reads showSubcategory, so set that first.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.database.pojo.RecordDaySummary
import com.pelvato.moneyledgers.database.pojo.StatisticDate
import com.pelvato.moneyledgers.database.pojo.StatisticSubcategory
import com.pelvato.moneyledgers.databinding.ListStatisticSubcategoryEmptyBinding
import com.pelvato.moneyledgers.databinding.ListStatisticSubcategoryGraphBinding
import com.pelvato.moneyledgers.databinding.ListStatisticSubcategoryItemBinding
import com.pelvato.moneyledgers.databinding.ListTransactionHeaderBinding
import com.pelvato.moneyledgers.databinding.ListTransactionItemBinding
import com.pelvato.moneyledgers.helper.CalendarHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.widget.BarChartMarker
import com.pelvato.moneyledgers.widget.RoundedBarChartRenderer
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * recordType is compared with 0 to decide whether totals and averages are shown as expense
 * amounts. isTransfer, when true, makes the list setter produce no subcategory rows.
 */
class StatisticSubcategoryAdapter(
    val context: Context,
    val recordType: Int,
    val isTransfer: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called with the tapped row's subcategory id. The "all" row and any row with a null id pass
     * an empty string.
     */
    var onItemClick: ((String) -> Unit)? = null
    /**
     * Chooses the chart period and how totals and averages are computed. The bar chart and
     * currency label are shown only for WEEK, MONTH and YEAR.
     */
    var mode: DataUtil.DateMode = DataUtil.DateMode.MONTH
    /**
     * Reference date that DateUtil.getStartDate and CalendarHelper.getMonthDays turn into the
     * first day of the charted period.
     */
    var date: Date = DateUtil.getDate()
    /**
     * Index into DataUtil.COLORS, used for bars, the average line, the selected-row tint and
     * record icon tints.
     */
    var color: Int = 0
    /**
     * Index into DataUtil.currenciesList for the code and symbol shown above the chart.
     */
    var currency: Int = 0
    var dayOfMonth: Int = 0
    var dayOfWeek: Int = Calendar.SUNDAY
    var symbol: String = ""
    /**
     * Id of the selected subcategory. The matching row gets a tint, and an empty value selects the
     * "all" row.
     */
    var subcategoryId: String = ""
    /**
     * Read by the list setter and passed on to record display names.
     */
    var showSubcategory: Boolean = true
    var showCurrency: Boolean = true
    var showBook: Boolean = false
    /**
     * Chart input with one entry per bar. Its date is matched against the day of month, or against
     * the month number in YEAR mode.
     */
    var statList: List<StatisticDate> = ArrayList()
    /**
     * BALANCE shows only the day total in header rows; any other style shows income and expense
     * instead.
     */
    var amountStyle: DataUtil.AmountStyle = DataUtil.AmountStyle.SUMMARY
    var onRecordClick: ((String, Boolean) -> Unit)? = null
    var onRecordLongClick: ((String, Boolean, Boolean, View) -> Unit)? = null

    /**
     * Subcategory rows shown at the top. When showSubcategory is false or isTransfer is true, it
     * stays empty and the list starts with the graph row.
     */
    var list: List<StatisticSubcategory> = ArrayList()
        set(value) {
            // Shadows the property, so the empty list is what gets stored when the condition below
            // is false.
            var list: MutableList<StatisticSubcategory> = ArrayList()
            if (showSubcategory && !isTransfer) {
                // The assigned list is cast rather than copied, so the removals and the insertion
                // below change the caller's list as well.
                list = value as MutableList<StatisticSubcategory>
                var amount = 0L
                var trans = 0
                val iterator = list.listIterator()
                // Amount and count are added before the empty-id check. Entries that get removed
                // still count towards the "all" row totals, for example 300 + 200 with the 200
                // entry unnamed gives an "all" amount of 500.
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    amount += item.amount
                    trans += item.trans
                    if (item.subcategoryId.isNullOrEmpty()) {
                        iterator.remove()
                    }
                }
                val name = context.resources.getString(R.string.all_subcategory)
                // The synthetic "all" row has an empty id, a fixed 100 percent and the summed
                // amount and transactions, and it is placed first.
                val subcategory = StatisticSubcategory("", name, amount, recordType, 100.0, trans)
                list.add(0, subcategory)
            }
            field = list
        }

    // A day summary is inserted before the first record of each day
    var recordList: List<Any> = ArrayList()
        set(value) {
            // Every element is cast to Record. Only records whose date is the same day as the one
            // just before them join an existing summary, so input sorted by date yields one header
            // per day.
            val copy = ArrayList<Any>()
            if (value.isNotEmpty()) {
                var dayStart: Long? = null
                var index = 0
                (value as List<Record>).forEach { record ->
                    if (dayStart == null || !DateUtil.compareSameDate(record.date, dayStart!!)) {
                        dayStart = record.date
                        /**
                         * Remembers where this day's summary sits in copy, so later records of the
                         * same day can update it.
                         */
                        index = copy.size
                        when (record.type) {
                            // Type 2 is a transfer. Its direction comes from isReceiver: true
                            // counts as income, false as expense, and null counts as neither.
                            2 -> {
                                copy.add(RecordDaySummary(
                                    date = record.date,
                                    income = if (record.isReceiver == true) record.headerAmount else 0,
                                    expense = if (record.isReceiver == false) record.headerAmount else 0,
                                ))
                            }
                            else -> {
                                copy.add(RecordDaySummary(
                                    date = record.date,
                                    income = if (record.type == DataUtil.RecordType.INCOME.value) record.headerAmount else 0,
                                    expense = if (record.type == DataUtil.RecordType.EXPENSE.value) record.headerAmount else 0,
                                ))
                            }
                        }
                    } else {
                        // RecordDaySummary's setters add to the running totals, so later records of
                        // the same day add their headerAmount to the summary's income or expense
                        // (assigning 0 adds nothing). The summary holds the day's totals.
                        when (record.type) {
                            2 -> {
                                val daySummary = copy[index] as RecordDaySummary
                                daySummary.apply {
                                    income = if (record.isReceiver == true) record.headerAmount else 0
                                    expense = if (record.isReceiver == false) record.headerAmount else 0
                                }
                            }
                            else -> {
                                val daySummary = copy[index] as RecordDaySummary
                                daySummary.apply {
                                    income = if (record.type == DataUtil.RecordType.INCOME.value) record.headerAmount else 0
                                    expense = if (record.type == DataUtil.RecordType.EXPENSE.value) record.headerAmount else 0
                                }
                            }
                        }
                    }
                    // Each record follows its summary. For example, records on days A, A, B
                    // produce [summaryA, r1, r2, summaryB, r3].
                    copy.add(record)
                }
            }
            // An empty input stores an empty list, which getItemCount turns into one empty-state
            // row.
            field = copy
        }

    /**
     * Subcategory rows, plus the graph row, plus either every record and header or one empty row.
     * For example, 3 subcategories and 5 records over 2 days give 3 + 1 + 7 = 11.
     */
    override fun getItemCount(): Int = list.size + 1 + if (recordList.isNotEmpty()) recordList.size else 1

    /**
     * Types: 0 is a subcategory, 1 is the graph, 2 is a day header, 3 is a record and 4 is the
     * empty row. Record positions are offset by list.size + 1, so with 3 subcategories, position 4
     * is recordList[0].
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position < list.size -> 0
            position == list.size -> 1
            recordList.isEmpty() -> 4
            recordList[position - list.size - 1] is RecordDaySummary -> 2
            else -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ListStatisticSubcategoryItemBinding.inflate(LayoutInflater.from(context), parent, false)
                ItemHolder(binding)
            }
            1 -> {
                val binding = ListStatisticSubcategoryGraphBinding.inflate(LayoutInflater.from(context), parent, false)
                GraphHolder(binding)
            }
            2 -> {
                val binding = ListTransactionHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
                RecordHeaderHolder(binding)
            }
            3 -> {
                val binding = ListTransactionItemBinding.inflate(LayoutInflater.from(context), parent, false)
                RecordHolder(binding)
            }
            else -> {
                val binding = ListStatisticSubcategoryEmptyBinding.inflate(LayoutInflater.from(context), parent, false)
                EmptyHolder(binding)
            }
        }
    }

    /**
     * Type 4 has no branch because the empty row needs no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                holder as ItemHolder
                holder.bind(list[position])
            }
            1 -> {
                holder as GraphHolder
                holder.bind()
            }
            2 -> {
                holder as RecordHeaderHolder
                val item = recordList[position - list.size - 1]
                holder.bind(item as RecordDaySummary)
            }
            3 -> {
                holder as RecordHolder
                val item = recordList[position - list.size - 1]
                holder.bind(item as Record)
            }
        }
    }

    inner class ItemHolder(val binding: ListStatisticSubcategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(subcategory: StatisticSubcategory) {
            val isExpense = subcategory.type == DataUtil.RecordType.EXPENSE.value
            val textColor = ConvertUtil.toColor(if (isExpense) R.attr.colorExpense else R.attr.colorIncome, context)
            binding.amountLabel.setTextColor(textColor)
            binding.amountLabel.text = ConvertUtil.toAmount(subcategory.amount, symbol, isExpense)
            binding.percentLabel.text = ConvertUtil.toFormattedPercent(subcategory.percent)
            binding.categoryLabel.text = subcategory.getName(context)
            binding.transactionLabel.text = context.resources.getString(R.string.num_transaction, subcategory.trans)

            // The highlight blends the chosen color at 0.2 over the primary color. Every other row
            // uses the plain primary color.
            val bgColor = if (subcategory.subcategoryId == subcategoryId) {
                ConvertUtil.toColor(DataUtil.COLORS[color], context, 0.2, ConvertUtil.toColor(R.attr.colorPrimary, context))
            } else {
                ConvertUtil.toColor(R.attr.colorPrimary, context)
            }
            ViewUtil.setBackgroundTint(binding.root, bgColor)

            binding.root.setOnClickListener {
                onItemClick?.invoke(subcategory.subcategoryId ?: "")
            }
        }
    }

    inner class GraphHolder(val binding: ListStatisticSubcategoryGraphBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // Looks up the currency by index on each bind, so currency must be a valid index into
            // currenciesList.
            val currencyEntity = DataUtil.currenciesList[currency]
            val currencyCode = "${currencyEntity.code}(${currencyEntity.symbol})"
            binding.currencyLabel.text = currencyCode
            binding.barChart.visibility = if (mode == DataUtil.DateMode.WEEK || mode == DataUtil.DateMode.MONTH || mode == DataUtil.DateMode.YEAR) View.VISIBLE else View.GONE
            binding.currencyLabel.visibility = if (mode == DataUtil.DateMode.WEEK || mode == DataUtil.DateMode.MONTH || mode == DataUtil.DateMode.YEAR) View.VISIBLE else View.GONE
            // The gap view is shown only when subcategory rows sit above the graph.
            binding.gapView.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
            binding.totalLabel.text = ConvertUtil.toAmount(getTotal(), symbol, (recordType == 0))
            // Number of bars: 7 per week, the period's day count per month, and 12 otherwise.
            // getAverage ignores this count in the DAY, ALL and CUSTOM modes.
            val day = when (mode) {
                DataUtil.DateMode.WEEK -> 7
                DataUtil.DateMode.MONTH -> CalendarHelper.getMonthDays(date, dayOfMonth)
                else -> 12
            }
            binding.averageLabel.text = ConvertUtil.toAmount(getAverage(day), symbol, (recordType == 0))
            setLineChart(binding.barChart)
        }

        /**
         * Fixed-period modes sum statList. Other modes sum the totals of the day headers built by
         * the recordList setter.
         */
        private fun getTotal(): Long {
            val total = when (mode) {
                DataUtil.DateMode.WEEK, DataUtil.DateMode.MONTH, DataUtil.DateMode.YEAR -> {
                    statList.sumOf { it.amount }
                }
                else -> recordList.filterIsInstance<RecordDaySummary>().sumOf { it.total }
            }
            return total
        }

        // For modes without a fixed period length, the average is taken per day that has records
        fun getAverage(max: Int): Long {
            // Divisor for the average: the number of day headers in the DAY, ALL and CUSTOM modes,
            // otherwise the bar count. For example, a total of 1000 in WEEK mode gives 1000 / 7 =
            // 142 with integer truncation.
            val ave = when (mode) {
                DataUtil.DateMode.DAY, DataUtil.DateMode.ALL, DataUtil.DateMode.CUSTOM -> {
                    recordList.filterIsInstance<RecordDaySummary>().size
                }
                else -> max
            }
            // A zero divisor returns the total itself, which is zero in those modes because the
            // total comes from the same empty header list.
            return if (ave == 0) getTotal() else getTotal() / ave
        }

        fun setLineChart(chart: BarChart) {
            // Clears any selected bar, so a rebind does not keep a highlight from earlier data.
            chart.highlightValue(null)
            val marker = BarChartMarker(context, R.layout.marker_bar_chart)
            // The marker gets the same period start as the bars and x labels, so it can work out
            // each bar's date from its index.
            marker.date = DateUtil.getStartDate(mode, date, dayOfWeek, dayOfMonth)
            marker.mode = mode
            marker.symbol = symbol
            marker.isExpense = (recordType == 0)
            marker.chartView = chart
            chart.refreshDrawableState()
            chart.marker = marker

            val bars = RoundedBarChartRenderer(chart, chart.animator, chart.viewPortHandler)
            chart.renderer = bars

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

            val day = when (mode) {
                DataUtil.DateMode.WEEK -> 7
                DataUtil.DateMode.MONTH -> CalendarHelper.getMonthDays(date, dayOfMonth)
                else -> 12
            }

            // Old limit lines are removed first so rebinding does not stack average lines. A new
            // one is added only when the average is above zero.
            yAxis.removeAllLimitLines()
            val ave = ConvertUtil.toAmountAsFloat(getAverage(day))
            if (ave > 0f) {
                val ll = LimitLine(ave)
                ll.lineWidth = 1f
                ll.lineColor = ConvertUtil.toColor(DataUtil.COLORS[color], context)
                ll.enableDashedLine(10f, 10f, 0f)
                ll.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                ll.label = context.resources.getString(R.string.average_amount, ConvertUtil.toAmount(getAverage(day), "", (recordType == 0)))
                ll.textColor = ConvertUtil.toColor(R.attr.colorPrimaryText, context)
                yAxis.addLimitLine(ll)
            }

            val values = ArrayList<BarEntry>()

            val c = Calendar.getInstance()
            c.firstDayOfWeek = Calendar.SUNDAY
            // c walks the period one day per bar, starting at its first day, for example from the
            // 25th into the next month when dayOfMonth moves the month start.
            c.time = DateUtil.getStartDate(mode, date, dayOfWeek, dayOfMonth)
            var max = 0L
            for (i in 0 until day) {
                var amount = 0L
                // If several stats match one bar, the last one wins. Bars with no match get zero.
                statList.forEach {
                    if (mode == DataUtil.DateMode.YEAR) {
                        // In YEAR mode, bar i matches the stat whose date is month number i + 1,
                        // and c is advanced but not used.
                        if (i + 1 == it.date) {
                            max = Math.max(max, it.amount)
                            amount = it.amount
                        }
                    } else if (c[Calendar.DATE] == it.date) {
                        max = Math.max(max, it.amount)
                        amount = it.amount
                    }
                }
                c.add(Calendar.DATE, 1)
                // The raw long amount is stored as the entry's data, alongside the float value
                // that is drawn.
                values.add(BarEntry(i.toFloat(), ConvertUtil.toAmountAsFloat(amount), amount))
            }

            // Leaves 25 percent headroom above the tallest bar, for example 8000 gives 10000. When
            // every bar is zero, a fixed fallback ceiling is used.
            val maxValue = if (max == 0L) 100000L else max.toBigDecimal().plus(max.toBigDecimal().times(0.25.toBigDecimal())).toLong()
            chart.axisLeft.axisMaximum = ConvertUtil.toAmountAsFloat(maxValue)

            chart.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // A fresh calendar is built for every label, so labels do not depend on the
                    // loop's calendar above.
                    val c = Calendar.getInstance()
                    c.firstDayOfWeek = Calendar.SUNDAY
                    c.time = DateUtil.getStartDate(mode, date, dayOfWeek, dayOfMonth)
                    return when (mode) {
                        DataUtil.DateMode.WEEK -> {
                            // The bar index is a day offset from the period start, shown as a
                            // weekday name in WEEK mode and as day/month in MONTH mode.
                            c.add(Calendar.DATE, value.toInt())
                            val d = c.time
                            DateUtil.formatDate(d, "E")
                        }
                        DataUtil.DateMode.MONTH -> {
                            c.add(Calendar.DATE, value.toInt())
                            val d = c.time
                            DateUtil.formatDate(d, "d/M")
                        }
                        else -> {
                            // Outside WEEK and MONTH, the bar index is used as the Calendar month
                            // field, so 0 is labelled as January.
                            c[Calendar.MONTH] = value.toInt()
                            val d = c.time
                            DateUtil.formatDate(d, "MMM")
                        }
                    }
                }
            }

            yAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return ConvertUtil.toDecimalFormat("#,###.##").format(value)
                }
            }

            // Reuses the chart's first data set when one exists, replacing its values and color
            // and notifying the chart. This way a rebound holder updates in place instead of
            // replacing its data.
            if (chart.data != null && chart.data.dataSetCount > 0) {
                val currentSet = chart.data.getDataSetByIndex(0) as BarDataSet
                currentSet.color = ConvertUtil.toColor(DataUtil.COLORS[color], context)
                currentSet.values = values
                currentSet.notifyDataSetChanged()

                // Bar widths are set the same way in both branches: 0.3 for a week, 0.5 for a
                // month and 0.35 otherwise.
                chart.data.barWidth = when (mode) {
                    DataUtil.DateMode.WEEK -> 0.3f
                    DataUtil.DateMode.MONTH -> 0.5f
                    else -> 0.35f
                }
                chart.data.notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                val set1 = BarDataSet(values, "set")
                set1.color = ConvertUtil.toColor(DataUtil.COLORS[color], context)
                set1.setDrawIcons(false)
                set1.setDrawValues(false)

                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(set1)

                val data = BarData(dataSets)
                data.setValueTextSize(10f)
                data.barWidth = when (mode) {
                    DataUtil.DateMode.WEEK -> 0.3f
                    DataUtil.DateMode.MONTH -> 0.5f
                    else -> 0.35f
                }

                chart.data = data
            }
        }
    }

    inner class RecordHeaderHolder(val binding: ListTransactionHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(dailySummary: RecordDaySummary) {
            // Day, weekday and month-year texts come straight from the summary built by the
            // recordList setter.
            binding.dayLabel.text = dailySummary.day
            binding.weekLabel.text = dailySummary.weekDay
            binding.monthLabel.text = dailySummary.monthYear
            binding.totalLabel.text = ConvertUtil.toAmount(dailySummary.total, symbol)
            binding.incomeLabel.text = ConvertUtil.toAmount(dailySummary.income, symbol)
            binding.expenseLabel.text = ConvertUtil.toAmount(dailySummary.expense, symbol, true)
            binding.totalLabel.visibility = if (amountStyle == DataUtil.AmountStyle.BALANCE) View.VISIBLE else View.GONE
            binding.incomeLabel.visibility = if (amountStyle == DataUtil.AmountStyle.BALANCE) View.GONE else View.VISIBLE
            binding.expenseLabel.visibility = if (amountStyle == DataUtil.AmountStyle.BALANCE) View.GONE else View.VISIBLE
        }
    }

    inner class RecordHolder(val binding: ListTransactionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(record: Record) {
            // Shadows the adapter's symbol with the record's book currency symbol, or with nothing
            // when showCurrency is off.
            val symbol = if (showCurrency) DataUtil.currenciesList[record.bookCurrency].symbol else ""
            // Shadows the constructor parameter. Here it only means this record is type 2.
            val isTransfer = record.type == 2
            // Transfers show the sending and receiving book names joined by an arrow.
            val bookName = if (isTransfer) "${record.bookName} \u2192 ${record.receiveBookName}" else record.bookName

            // CATEGORY_ICON[record.icon] is a pair: second is the background image and first is
            // the foreground image. Transfers use fixed transfer drawables instead.
            val bgIcon = if (!isTransfer) DataUtil.CATEGORY_ICON[record.icon].second else R.drawable.ic_transfer_bg
            binding.bgImageView.setImageResource(bgIcon)
            ViewUtil.setImageTint(binding.bgImageView, ConvertUtil.toColor(DataUtil.COLORS[color], context))
            val boxIcon = if (!isTransfer) DataUtil.CATEGORY_ICON[record.icon].first
            else if (record.isReceiver == false) R.drawable.ic_transfer_out
            else R.drawable.ic_transfer_in
            binding.fgImageView.setImageResource(boxIcon)
            binding.titleLabel.text = if (isTransfer) {
                if (record.isReceiver == false) {
                    context.resources.getString(R.string.transfer_out)
                } else {
                    context.resources.getString(R.string.transfer_in)
                }
            } else {
                record.getDisplayName(context, showSubcategory)
            }
            binding.bookLabel.visibility = if (showBook) View.VISIBLE else View.GONE
            binding.bookLabel.text = bookName

            binding.noteLabel.visibility = if (record.memo.isNotEmpty()) View.VISIBLE else View.GONE
            binding.noteLabel.text = "\"${record.memo}\""
            // The icon strip is shown when any of the image, location, note or bookmark markers
            // apply. Each marker is then toggled on its own.
            val icon = record.localImage.isNotEmpty() or record.image.isNotEmpty() or record.location.isNotEmpty() or record.note.isNotEmpty() or record.isBookmark
            binding.iconView.visibility = if (icon) View.VISIBLE else View.GONE
            binding.imageIconView.visibility = if (record.localImage.isNotEmpty() or record.image.isNotEmpty()) View.VISIBLE else View.GONE
            binding.locationIconView.visibility = if (record.location.isNotEmpty()) View.VISIBLE else View.GONE
            binding.bookmarkIconView.visibility = if (record.isBookmark) View.VISIBLE else View.GONE
            binding.noteIconView.visibility = if (record.note.isNotEmpty()) View.VISIBLE else View.GONE

            var amount = ConvertUtil.toAmount(record.amount, symbol, record.type == DataUtil.RecordType.EXPENSE.value)
            if (isTransfer) {
                // An outgoing transfer shows the amount plus the fee as an expense. An incoming
                // one shows receiveAmount in the receiving book's currency.
                amount = if (record.isReceiver == false) {
                    ConvertUtil.toAmount(record.amount + record.fee, symbol, true)
                } else {
                    val currency = if (showCurrency) DataUtil.currenciesList[record.receiveBookCurrency].symbol else ""
                    ConvertUtil.toAmount(record.receiveAmount, currency, false)
                }
            } else {
                val currency = record.currency
                // A negative currency means no original currency, so only the book-currency amount
                // is shown.
                if (currency >= 0) {
                    // Also show the amount converted back to the record's original currency
                    val currencyEntity = DataUtil.currenciesList[currency]
                    val currencyDigit = ConvertUtil.getCurrencyFraction(currencyEntity.code)
                    // The stored amount is divided by 100, divided by the rate rounded half-even
                    // to the currency's fraction digits, then multiplied by 100 again. For
                    // example, 12000 at rate 1.2 with 2 digits gives 120 / 1.2 = 100.00, which
                    // becomes 10000.
                    val displayAmount = BigDecimal(record.amount).divide(BigDecimal(100)).divide(BigDecimal(record.rate.toDouble()), currencyDigit, RoundingMode.HALF_EVEN).multiply(BigDecimal(100))
                    amount += "\n${ConvertUtil.toAmount(displayAmount.toLong(), currencyEntity.symbol, record.type == DataUtil.RecordType.EXPENSE.value)}"
                }
            }
            binding.amountLabel.text = amount
            binding.amountLabel.setTextColor(
                when (record.type) {
                    DataUtil.RecordType.EXPENSE.value -> ConvertUtil.toColor(R.attr.colorExpense, context)
                    DataUtil.RecordType.INCOME.value -> ConvertUtil.toColor(R.attr.colorIncome, context)
                    else -> {
                        if (record.isReceiver == false) ConvertUtil.toColor(R.attr.colorExpense, context) else ConvertUtil.toColor(R.attr.colorIncome, context)
                    }
                }
            )

            binding.root.setOnClickListener {
                onRecordClick?.invoke(record.id, isTransfer)
            }
            binding.root.setOnLongClickListener { v ->
                onRecordLongClick?.invoke(record.id, record.isBookmark, isTransfer, v)
                // Returning true consumes the long press, so a normal click does not fire after
                // it.
                true
            }
        }
    }

    /**
     * Holds the empty-state layout and binds no data.
     */
    class EmptyHolder(val binding: ListStatisticSubcategoryEmptyBinding) : RecyclerView.ViewHolder(binding.root)
}
