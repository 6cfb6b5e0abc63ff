/*
 * Drives a RecyclerView of budget statistics: a summary card, an optional category header with
 * per-category rows, a spending trend line chart, and an expense-structure pie chart followed by
 * one row per expense category. getList() rebuilds the flat row list from the adapter's mutable
 * fields on every call. getItemViewType, onCreateViewHolder and onBindViewHolder share the view
 * type numbers 0 to 5. Every holder reads the shared fields spent, symbol, date, dayOfWeek and
 * dayOfMonth. Callers must set budget and spent before any row shows, because getItemCount returns
 * 0 while spent is null.
 */
package com.pelvato.moneyledgers.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.BudgetCategoryV2
import com.pelvato.moneyledgers.database.pojo.BudgetExpenseStructure
import com.pelvato.moneyledgers.database.pojo.BudgetV2
import com.pelvato.moneyledgers.database.pojo.StatisticDate
import com.pelvato.moneyledgers.databinding.ListBudgetBinding
import com.pelvato.moneyledgers.databinding.ListBudgetCategoryBinding
import com.pelvato.moneyledgers.databinding.ListBudgetCategoryHeaderBinding
import com.pelvato.moneyledgers.databinding.ListBudgetCategoryStructureBinding
import com.pelvato.moneyledgers.databinding.ListBudgetCategoryStructureItemBinding
import com.pelvato.moneyledgers.databinding.ListBudgetTrendBinding
import com.pelvato.moneyledgers.helper.CalendarHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.widget.BarChartMarker

import java.util.Calendar
import java.util.Date

import kotlin.math.abs

/**
 * Holds no cached row list; each lookup rebuilds the list from the fields below, so changing a
 * field and notifying the adapter is enough to reshape the rows.
 */
class BudgetStatisticAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called with the category id when a category row is tapped; for the uncategorized row that id
     * is empty.
     */
    var onItemClick: ((String) -> Unit)? = null
    /**
     * When null, getList() returns an empty list, so no rows are shown at all.
     */
    var budget: BudgetV2? = null
    /**
     * Total spent for the current budget period; null hides every row through getItemCount, and
     * the holders treat it as 0 when binding.
     */
    var spent: Long? = null
    /**
     * Reference date that DateUtil and CalendarHelper use to place the current budget period, its
     * start date and its length.
     */
    var date = Date()
    /**
     * Passed with dayOfMonth to DateUtil.getBudgetLeftDays and getBudgetStartDate to find where
     * weekly and monthly periods begin.
     */
    var dayOfWeek = 1
    /**
     * Also passed to CalendarHelper.getMonthDays to size type 2 periods in the trend chart.
     */
    var dayOfMonth = 0
    /**
     * Symbol passed to every ConvertUtil.toAmount and toBudgetAmount call that builds an amount
     * label.
     */
    var symbol: String = ""
    /**
     * Category rows go between the summary card and the trend row; an empty list also drops the
     * category header.
     */
    var categoryList: List<BudgetCategoryV2> = emptyList()
    /**
     * Per-day spending totals, matched by day of year in setLineChart. The setter only stores the
     * value and does not notify the adapter.
     */
    var spendingTrend: List<StatisticDate> =
        emptyList()
        set(value) {
            field = value
        }

    /**
     * Expense totals per category, used both as pie slices and as the rows after the pie chart.
     * The setter only stores the value and does not notify the adapter.
     */
    var expenseStructure: List<BudgetExpenseStructure> =
        emptyList()
        set(value) {
            field = value
        }

    /**
     * Builds the row order: budget, then header and categories if any exist, then the trend
     * marker, the structure marker and the structure items. With a budget, two categories and
     * three structures, the list has 1 + 1 + 2 + 1 + 1 + 3 = 9 entries.
     */
    fun getList(): MutableList<Any> {
        val list: MutableList<Any> = ArrayList()
        budget?.let {
            list.add(it)
            if (categoryList.isNotEmpty()) {
                // The header marker is added only when there are categories to list under it.
                list.add(CATEGORY_HEADER)
                list.addAll(categoryList)
            }
            // Trend and pie rows are always present once a budget exists, even with no trend data
            // or structures; the pie then shows a placeholder ring.
            list.add(SPENDING_TREND)
            list.add(EXPENSE_STRUCTURE)
            if (expenseStructure.isNotEmpty()) {
                list.addAll(expenseStructure)
            }
        }
        return list
    }

    /**
     * Maps each list entry to a view type. The Int markers are matched by equality, and anything
     * that is not a budget, marker or category falls through to 5, the expense-structure item row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getList()[position]) {
            is BudgetV2 -> 0
            // The markers are plain Ints stored in a List<Any>, so matching relies on the boxed
            // values equalling the companion constants.
            CATEGORY_HEADER -> 1
            is BudgetCategoryV2 -> 2
            SPENDING_TREND -> 3
            EXPENSE_STRUCTURE -> 4
            else -> 5
        }
    }

    /**
     * Has no bind method; onBindViewHolder skips view type 1, so the header shows only what its
     * layout holds.
     */
    class BudgetCategoryTitleHolder(val binding: ListBudgetCategoryHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class BudgetCategoryHolder(val binding: ListBudgetCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills one category row with icon, name, limit, amount left or overspent, and a progress
         * bar tinted for overspending.
         */
        fun bind(category: BudgetCategoryV2) {
            binding.run {
                // An empty id marks the uncategorized bucket, which gets a fixed icon and label
                // instead of an icon lookup.
                if (category.id.isEmpty()) {
                    imageView.setImageResource(R.drawable.ic_subcategory)
                    categoryLabel.setText(R.string.uncategorized)
                } else {
                    imageView.setImageResource(
                        DataUtil.CATEGORY_ICON[category.icon]?.first!!
                    )
                    categoryLabel.text = category.getCategoryName(context)
                }

                // Absolute value of the remainder, so an overspend of -500 is shown as 500 with
                // the overspent wording.
                val left =
                    if (category.left < 0) (category.left * -1)
                    else category.left

                amountLabel.text = ConvertUtil.toAmount(category.amount, symbol)
                leftLabel.text =
                    context.resources.getString(
                        if (category.left < 0) R.string.amount_overspent
                        else R.string.amount_left,
                        ConvertUtil.toAmount(left, symbol)
                    )
                leftLabel.setTextColor(
                    if (category.left < 0) ConvertUtil.toColor(
                        R.attr.colorExpense,
                        context
                    )
                    else ConvertUtil.toColor(
                        R.attr.colorSecondaryText,
                        context
                    )
                )
                // The bar runs from 0 to the category limit; with amount 1000 and spent 1500 the
                // progress sits above max, and the tint turns to the expense colour.
                progressBar.max = category.amount.toInt()
                progressBar.progress = category.spent.toInt()
                // Overspent categories use the expense colour; otherwise the budget's colour index
                // picks from DataUtil.COLORS, falling back to index 0 for an absent colour.
                progressBar.progressTintList = ColorStateList.valueOf(
                    if (category.left < 0) ConvertUtil.toColor(
                        R.attr.colorExpense,
                        context
                    )
                    else ConvertUtil.toColor(
                        DataUtil.COLORS[budget?.color ?: 0],
                        context
                    )
                )

                // The listener is set on every bind, so a recycled row always reports the id of
                // the category it currently shows.
                root.setOnClickListener {
                    onItemClick?.invoke(category.id)
                }
            }
        }
    }

    inner class BudgetHolder(val binding: ListBudgetBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills the summary card from the budget and the adapter-level spent total; a null budget
         * leaves the views as they are.
         */
        fun bind(budget: BudgetV2?) {
            budget?.let { b ->
                b.run {
                    binding.run {
                        val spent = this@BudgetStatisticAdapter.spent ?: 0L
                        // Negative when spending exceeds the limit, for example 1000 - 1200 =
                        // -200, which switches labels, colour and the overspent icon.
                        val left = amount - spent
                        // Days left in the current period as computed by DateUtil; zero or
                        // negative values are treated below as a period that has ended.
                        val leftDays = DateUtil.getBudgetLeftDays(
                            this@BudgetStatisticAdapter.date,
                            type,
                            ConvertUtil.toDate(creationDate),
                            dayOfWeek,
                            dayOfMonth
                        )

                        // For example 1 gives the singular text, 5 gives the plural with 5, -1
                        // gives the singular ago text, and -3 gives the plural ago text with 3.
                        // Zero also takes the plural ago text, with 0.
                        dayLabel.text =
                            when {
                                leftDays == 1 -> context.getString(R.string.day_left_to_spent)
                                leftDays <= 0 ->
                                    if (leftDays == -1) context.getString(R.string.completed_day_ago)
                                    else context.getString(
                                        R.string.completed_days_ago,
                                        abs(leftDays)
                                    )
                                else -> context.getString(R.string.days_left_to_spent, leftDays)
                            }
                        amountLabel.text =
                            ConvertUtil.toBudgetAmount(left, symbol)
                        spentLabel.text =
                            ConvertUtil.toAmount(spent, symbol)
                        limitLabel.text =
                            ConvertUtil.toAmount(amount, symbol)
                        leftLabel.text =
                            context.resources.getString(if (left < 0) R.string.overspent else R.string.left)
                        leftLabel.setTextColor(
                            ConvertUtil.toColor(
                                if (left < 0) R.attr.colorExpense
                                else R.attr.colorPrimaryDarkText,
                                context
                            )
                        )
                        // GONE rather than INVISIBLE, so the icon takes no space when the budget
                        // is not overspent.
                        overspentImageView.visibility = if (left < 0) View.VISIBLE else View.GONE
                        // The custom progress bar takes Int values, so amount and spent are
                        // narrowed from Long with toInt().
                        progressBar.setMaxValue(amount.toInt())
                        progressBar.setProgressValue(spent.toInt())
                        progressBar.setProgressColor(
                            ConvertUtil.toColor(
                                DataUtil.COLORS[color ?: 0],
                                context
                            )
                        )
                    }
                }

            }

        }
    }

    inner class TrendHolder(val binding: ListBudgetTrendBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Shows average daily spending and the recommended daily limit, both dividing by the
         * period length, then draws the cumulative line chart.
         */
        fun bind(budget: BudgetV2, spendingTrend: List<StatisticDate>) {
            val spent = this@BudgetStatisticAdapter.spent ?: 0L
            binding.run {
                // Period length in days: type 0 is 7, type 1 is 14, type 2 asks CalendarHelper for
                // the month length, and any other type uses the year length. setLineChart repeats
                // this mapping, and both must stay in step.
                val days = when (budget.type) {
                    0 -> {
                        7
                    }
                    1 -> {
                        14
                    }
                    2 -> {
                        CalendarHelper.getMonthDays(date, dayOfMonth)
                    }
                    else -> {
                        CalendarHelper.getYearDays(date)
                    }
                }

                // Long division truncates, so spent 1000 over 7 days gives 142, not 142.86, before
                // formatting.
                averageLabel.text = ConvertUtil.toAmount(spent / days, symbol)
                recommendLabel.text =
                    ConvertUtil.toAmount(budget.amount / days, symbol)
            }
            //Line Chart
            setLineChart(budget, spendingTrend)
        }

        /**
         * Rebuilds the line chart for one period: marker and axes, a dashed limit line at the
         * budget amount, and two cumulative series, actual up to today and forecast after it.
         */
        private fun setLineChart(budget: BudgetV2, spendingTrend: List<StatisticDate>) {
            val spent = this@BudgetStatisticAdapter.spent ?: 0L
            binding.run {
                // Clears any highlight left from an earlier bind before the marker and data are
                // replaced.
                lineChart.highlightValue(null)
                val marker =
                    BarChartMarker(
                        context,
                        R.layout.marker_bar_chart
                    )
                budget.run {
                    // The marker receives the period start date and DAY mode, so it can turn an x
                    // index into a date when a point is highlighted.
                    marker.date =
                        DateUtil.getBudgetStartDate(
                            this@BudgetStatisticAdapter.date,
                            type,
                            ConvertUtil.toDate(creationDate),
                            dayOfWeek,
                            dayOfMonth
                        )
                    marker.mode = DataUtil.DateMode.DAY
                    marker.symbol = symbol
                    marker.chartView = lineChart
                    marker.isExpense = true
                }
                lineChart.refreshDrawableState()
                lineChart.marker = marker

                lineChart.description.isEnabled = false
                lineChart.legend.isEnabled = false
                lineChart.isScaleEnabled = false
                lineChart.setPinchZoom(false)
                lineChart.setDrawGridBackground(false)
                //Axis Settings
                lineChart.xAxis.run {
                    axisLineColor =
                        ConvertUtil.toColor(R.attr.colorSeparator, context)
                    textColor =
                        ConvertUtil.toColor(R.attr.colorPrimaryDarkText, context)
                    position = XAxis.XAxisPosition.BOTTOM
                    setDrawGridLines(false)
                }
                lineChart.axisLeft.run {
                    axisLineColor =
                        ConvertUtil.toColor(R.attr.colorSeparator, context)
                    textColor =
                        ConvertUtil.toColor(R.attr.colorPrimaryDarkText, context)
                    enableGridDashedLine(10f, 10f, 0f)
                    position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
                    setDrawAxisLine(false)
                    axisMinimum = 0f
                    // Leaves 20% headroom above the larger of spent and limit; with limit 1000 and
                    // spent 1500 the top is 1.2 times the converted 1500, keeping the limit line
                    // and the overspent curve on screen.
                    axisMaximum =
                        (if (budget.amount - spent < 0)
                            (ConvertUtil.toAmountAsFloat(spent) * 1.2f)
                        else ConvertUtil.toAmountAsFloat(budget.amount) * 1.2f)
                    // Holders are recycled, so old limit lines are removed before the current
                    // budget's line is added below.
                    removeAllLimitLines()

                }
                val yAxisRight = lineChart.axisRight
                yAxisRight.setDrawAxisLine(false)
                yAxisRight.setDrawGridLines(false)
                yAxisRight.setDrawLabels(false)

                // Dashed horizontal line at the budget amount in the budget colour, labelled with
                // the formatted limit at its top right.
                val limitLine =
                    LimitLine(ConvertUtil.toAmountAsFloat(budget.amount), "")
                limitLine.lineWidth = 1f
                limitLine.lineColor = ConvertUtil.toColor(
                    DataUtil.COLORS[budget.color ?: 0],
                    context
                )
                limitLine.textColor =
                    ConvertUtil.toColor(R.attr.colorPrimaryText, context)
                limitLine.enableDashedLine(10f, 5f, 0f)
                limitLine.label =
                    context.getString(
                        R.string.budget_amount,
                        ConvertUtil.toAmount(budget.amount)
                    )
                limitLine.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                limitLine.typeface =
                    Typeface.DEFAULT
                limitLine.textSize = 11f
                lineChart.axisLeft.addLimitLine(limitLine)

                // Same type-to-days mapping as in bind; it sets how many x points the loop below
                // produces.
                val days = when (budget.type) {
                    0 -> {
                        7
                    }
                    1 -> {
                        14
                    }
                    2 -> {
                        CalendarHelper.getMonthDays(date, dayOfMonth)
                    }
                    else -> {
                        CalendarHelper.getYearDays(date)
                    }
                }

                // Turns an x index into a date label by counting days from the period start.
                // Weekly budgets show weekday names and the others show day/month.
                val xAxisFormatter: ValueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        val calendar = Calendar.getInstance()
                        calendar.firstDayOfWeek = Calendar.SUNDAY
                        calendar.time = DateUtil.getBudgetStartDate(
                            date,
                            budget.type,
                            ConvertUtil.toDate(budget.creationDate),
                            dayOfWeek,
                            dayOfMonth
                        )
                        return when (budget.type) {
                            0 -> {
                                calendar.add(Calendar.DAY_OF_MONTH, value.toInt())
                                DateUtil.formatDate(calendar.time, "E")
                            }
                            1 -> {
                                calendar.add(Calendar.DAY_OF_MONTH, value.toInt())
                                DateUtil.formatDate(calendar.time, "d/M")
                            }
                            2 -> {
                                calendar.add(Calendar.DAY_OF_MONTH, value.toInt())
                                DateUtil.formatDate(calendar.time, "d/M")
                            }
                            else -> {
                                // Yearly budgets set the day of the year directly instead of
                                // adding days: index 0 becomes day 1 of the start date's year,
                                // index 31 becomes day 32.
                                calendar[Calendar.DAY_OF_YEAR] = (value + 1).toInt()
                                DateUtil.formatDate(calendar.time, "d/M")
                            }
                        }
                    }
                }
                lineChart.xAxis.valueFormatter = xAxisFormatter
                val yAxisFormatter: ValueFormatter = object : ValueFormatter() {
                    @SuppressLint("DefaultLocale")
                    override fun getFormattedValue(value: Float): String {
                        // Y labels use grouping with up to two decimals, for example 12345.5 shows
                        // as 12,345.5.
                        return ConvertUtil.toDecimalFormat("#,###.##")
                            .format(value)
                    }
                }
                lineChart.axisLeft.valueFormatter = yAxisFormatter
                val spendingList: MutableList<Entry> =
                    ArrayList()
                val forecastList: MutableList<Entry> =
                    ArrayList()

                // Clears values still held from an earlier bind before new entries are computed,
                // then forces a redraw.
                if (lineChart.data != null &&
                    (lineChart.data as LineData).entryCount != 0
                ) {
                    (lineChart.data as LineData).clearValues()
                    lineChart.notifyDataSetChanged()
                    lineChart.invalidate()
                }
                // The walk starts at the period start, with Sunday as the first day of the week,
                // matching the formatter above.
                val calendar = Calendar.getInstance()
                calendar.firstDayOfWeek = Calendar.SUNDAY
                calendar.time = DateUtil.getBudgetStartDate(
                    date,
                    budget.type,
                    ConvertUtil.toDate(budget.creationDate),
                    dayOfWeek,
                    dayOfMonth
                )
                // running total of the spending up to each day
                var totalSpent = 0L
                // Produces one point per day with the running total so far. Days up to today go to
                // the spending series, and later days go to the forecast series.
                for (i in 0 until days) {
                    for (t in spendingTrend) {
                        // Trend items are matched by day of year only, and several items on the
                        // same day are all added to the running total.
                        if (calendar[Calendar.DAY_OF_YEAR] == t.date) {
                            totalSpent += t.amount
                        }
                    }
                    // A day counts as future only if it is after the current time and is not
                    // today, so today always stays in the solid spending series.
                    if (calendar.time.time > Date().time && !DateUtils.isToday(calendar.time.time)) {
                        // The first forecast point repeats the last spending value one index
                        // earlier, so the dashed line starts where the solid line ends. For
                        // example, a bridge entry at index 3 is added before index 4.
                        if (forecastList.size == 0 && spendingList.size != 0) {
                            forecastList.add(
                                Entry(
                                    (i - 1).toFloat(),
                                    (spendingList[spendingList.size - 1].y)
                                )
                            )
                        }

                        forecastList.add(
                            Entry(
                                i.toFloat(), ConvertUtil.toAmountAsFloat(
                                    totalSpent
                                ), totalSpent
                            )
                        )
                    } else {
                        spendingList.add(
                            Entry(
                                i.toFloat(), ConvertUtil.toAmountAsFloat(
                                    totalSpent
                                ), totalSpent
                            )
                        )
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                }

                lineChart.run {
                    // When data sets already exist, the first is taken as the spending series and
                    // the second as the forecast series. This order has to match the creation
                    // branch below.
                    if (data != null && (data as LineData).dataSetCount > 0) {
                        val set1 =
                            (data as LineData).getDataSetByIndex(0) as LineDataSet
                        val set2 =
                            (data as LineData).getDataSetByIndex(1) as LineDataSet
                        set1.values = spendingList
                        set2.values = forecastList

                        set1.notifyDataSetChanged()
                        set2.notifyDataSetChanged()
                        (data as LineData).notifyDataChanged()
                        // redraw the chart
                        notifyDataSetChanged()

                    } else {
                        // create a dataset and give it a type
                        val set1 = LineDataSet(spendingList, "")
                        // The forecast series is drawn dashed and in tertiary text colour, so
                        // projected days read apart from the solid, filled spending line.
                        val set2 = LineDataSet(forecastList, "")
                        set2.enableDashedLine(10f, 5f, 0f)

                        // set the line to be drawn like this "- - - - - -"

                        set1.color = ConvertUtil.toColor(
                            DataUtil.COLORS[budget.color ?: 0],
                            this@BudgetStatisticAdapter.context
                        )
                        set1.fillColor = ConvertUtil.toColor(
                            DataUtil.COLORS[budget.color ?: 0], this@BudgetStatisticAdapter.context, 0.5
                        )
                        set2.color = ConvertUtil.toColor(
                            R.attr.colorTertiaryText,
                            this@BudgetStatisticAdapter.context
                        )
                        set2.fillColor = ConvertUtil.toColor(
                            R.attr.colorTertiaryText, this@BudgetStatisticAdapter.context, 0.5
                        )
                        set1.setDrawIcons(false)
                        set2.setDrawIcons(false)

                        set1.lineWidth = 1f
                        set2.lineWidth = 1f
                        set1.setDrawCircles(false)
                        set2.setDrawCircles(false)
                        set1.setDrawValues(false)
                        set2.setDrawValues(false)

                        set1.setDrawFilled(true)
                        set2.setDrawFilled(true)
                        set1
                            .highLightColor = ConvertUtil.toColor(
                            R.attr.colorPrimaryDarkText, this@BudgetStatisticAdapter.context
                        )
                        set1.highlightLineWidth = 1f
                        set1.enableDashedHighlightLine(15f, 5f, 0f)
                        set1.setDrawHorizontalHighlightIndicator(false)
                        set2
                            .highLightColor = ConvertUtil.toColor(
                            R.attr.colorPrimaryDarkText, this@BudgetStatisticAdapter.context
                        )
                        set2.highlightLineWidth = 1f
                        set2.enableDashedHighlightLine(15f, 5f, 0f)
                        set2.setDrawHorizontalHighlightIndicator(false)

                        // create a data object with the data sets
                        val dataSets: MutableList<ILineDataSet> =
                            ArrayList()
                        dataSets.add(set1)
                        dataSets.add(set2)
                        // The spending set is added first and the forecast set second, the order
                        // the reuse branch above expects.
                        val data = LineData(dataSets)
                        // set data
                        lineChart.data = data

                    }
                }
            }
        }
    }

    inner class ExpenseStructureHolder(val binding: ListBudgetCategoryStructureBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Draws the expense pie, with the total in the hole by default and the selected slice's
         * amount and name on selection.
         */
        fun bind(structures: List<BudgetExpenseStructure>) {
            val spent = this@BudgetStatisticAdapter.spent ?: 0L

            binding.pieChart.run {

                // Default center text is the formatted total spent under the expense label; the
                // listener below returns to it when nothing is selected.
                centerText = getCenterText(
                    ConvertUtil.toAmount(spent, symbol, true),
                    this@BudgetStatisticAdapter.context.resources.getString(R.string.expense)
                )
                setTransparentCircleRadius(0f)

                // configure hole
                holeRadius = 70f
                setCenterTextSize(16f)
                setCenterTextColor(
                    ConvertUtil.toColor(
                        R.attr.colorPrimaryText,
                        this@BudgetStatisticAdapter.context
                    )
                )
                setHoleColor(
                    ConvertUtil.toColor(
                        R.attr.colorPrimary,
                        this@BudgetStatisticAdapter.context
                    )
                )
                description.isEnabled = false
                isRotationEnabled = true
                setDrawEntryLabels(false)
                legend.isEnabled = false
                // The callbacks only rewrite the center text; they close over the spent value read
                // at bind time.
                setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                    override fun onValueSelected(e: Entry, h: Highlight) {
                        if (getList().isNotEmpty()) {
                            val entry = e as PieEntry
                            // Real slices carry the category's signed amount as a Long data
                            // payload. The placeholder slice has no payload, so selecting it falls
                            // back to the total.
                            if (entry.getData() is Long) {
                                centerText = getCenterText(
                                    ConvertUtil.toAmount(
                                        entry.getData() as Long,
                                        symbol, true
                                    ), entry.label
                                )
                            } else {
                                centerText = getCenterText(
                                    ConvertUtil.toAmount(spent, symbol, true),
                                    this@BudgetStatisticAdapter.context.resources.getString(R.string.expense)
                                )
                            }
                        } else {
                            centerText = getCenterText(
                                ConvertUtil.toAmount(spent, symbol, true),
                                this@BudgetStatisticAdapter.context.resources.getString(R.string.expense)
                            )
                        }
                    }

                    // Deselecting restores the total so the hole never keeps showing a stale
                    // category.
                    override fun onNothingSelected() {
                        centerText = getCenterText(
                            ConvertUtil.toAmount(spent, symbol, true),
                            this@BudgetStatisticAdapter.context.resources.getString(R.string.expense)
                        )
                    }
                })
                val entries: MutableList<PieEntry> = ArrayList()
                val colors: MutableList<Int> = ArrayList()
                if (structures.isNotEmpty()) {
                    for (structure in structures) {
                        // Slice size uses the absolute amount, since pie slices need a
                        // non-negative value, while the data payload keeps the signed amount for
                        // the center text.
                        var amount =
                            if (0 > structure.amount) structure.amount * -1
                            else structure.amount
                        entries.add(
                            PieEntry(
                                amount.toFloat(),
                                structure.getCategoryName(this@BudgetStatisticAdapter.context),
                                structure.amount
                            )
                        )
                    }
                    colors.addAll(DataUtil.getPieStatsColor(this@BudgetStatisticAdapter.context))
                } else {
                    // With no structures, a single full grey ring in separator colour is drawn, so
                    // the chart is never empty.
                    entries.add(PieEntry(100f, ""))
                    colors.add(
                        ConvertUtil.toColor(
                            R.attr.colorSeparator,
                            this@BudgetStatisticAdapter.context
                        )
                    )
                }
                val dataSet = PieDataSet(entries, "")
                dataSet.colors = colors
                val pieData = PieData(dataSet)
                // Values are hidden on slices, and entry labels were turned off above; amounts
                // appear only in the center text.
                pieData.setDrawValues(false)
                data = pieData
            }
        }

        /**
         * Builds a two-line center text, category name then amount, with each line scaled by its
         * length so long strings still fit in the hole.
         */
        fun getCenterText(amount: String, category: String): Spannable {
            val spannableString =
                SpannableString("""$category
$amount""")
            // Names of 7 characters or fewer get 1.25x, 8 to 12 get 1.125x, and longer names stay
            // at 1x; "Food" gets 1.25x.
            if (category.length > 12)
                spannableString.setSpan(RelativeSizeSpan(1f), 0, category.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            else if (category.length > 7)
                spannableString.setSpan(RelativeSizeSpan(1.125f), 0, category.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            else spannableString.setSpan(RelativeSizeSpan(1.25f), 0, category.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The amount span covers the last amount.length characters, which is the second line.
            // Up to 6 characters get 1.4x, up to 9 get 1.25x, up to 12 get 1x, up to 15 get 0.95x,
            // and longer amounts get 0.8x.
            if (amount.length <= 6) spannableString.setSpan(
                RelativeSizeSpan(1.4f),
                spannableString.length - amount.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) else if (amount.length <= 9) spannableString.setSpan(
                RelativeSizeSpan(1.25f),
                spannableString.length - amount.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) else if (amount.length <= 12) spannableString.setSpan(
                RelativeSizeSpan(1.0f),
                spannableString.length - amount.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) else if (amount.length <= 15) spannableString.setSpan(
                RelativeSizeSpan(0.95f),
                spannableString.length - amount.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            ) else spannableString.setSpan(
                RelativeSizeSpan(0.8f),
                spannableString.length - amount.length,
                spannableString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }
    }

    inner class ExpenseStructureItemHolder(val binding: ListBudgetCategoryStructureItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Fills one expense-structure row with icon, name, amount, share of total spending and a
         * bar in the budget colour.
         */
        fun bind(budget: BudgetV2, structure: BudgetExpenseStructure) {
            val spent = this@BudgetStatisticAdapter.spent ?: 0L
            binding.run {
                if (structure.id.isEmpty()) {
                    imageView.setImageResource(R.drawable.ic_subcategory)
                    categoryLabel.setText(R.string.uncategorized)
                } else {
                    imageView.setImageResource(
                        DataUtil.CATEGORY_ICON[structure.icon]?.first!!
                    )
                    categoryLabel.text = structure.getCategoryName(context)
                }
                amountLabel.text =
                    ConvertUtil.toAmount(structure.amount, symbol, true)
                // The percentage is worked out by the structure itself against the total spent for
                // the period.
                percentLabel.text =
                    structure.getPercent(spent)
                // The bar is scaled to total spending, so a category that spent 250 of 1000 fills
                // a quarter of it.
                progressBar.max =
                    spent.toInt()
                progressBar.progress = structure.amount.toInt()
                progressBar.progressTintList = ColorStateList.valueOf(
                    ConvertUtil.toColor(
                        DataUtil.COLORS[budget.color ?: 0],
                        context
                    )
                )
            }
        }
    }


    /**
     * View type numbers here must match those returned by getItemViewType; any unknown type
     * inflates the expense-structure item row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding =
                    ListBudgetBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                BudgetHolder(binding)
            }
            1 -> {
                val binding =
                    ListBudgetCategoryHeaderBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                BudgetCategoryTitleHolder(binding)
            }
            2 -> {
                val binding =
                    ListBudgetCategoryBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                BudgetCategoryHolder(binding)
            }
            3 -> {
                val binding =
                    ListBudgetTrendBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                TrendHolder(binding)
            }
            4 -> {
                val binding =
                    ListBudgetCategoryStructureBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                ExpenseStructureHolder(binding)
            }
            else -> {
                val binding =
                    ListBudgetCategoryStructureItemBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                ExpenseStructureItemHolder(binding)
            }
        }
    }

    /**
     * Binds by view type, casting each holder to the class that onCreateViewHolder made for that
     * type. Type 1 has nothing to bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                (holder as BudgetHolder).bind(budget)
            }
            2 -> {
                val categoryHolder = holder as BudgetCategoryHolder
                (getList()[position] as? BudgetCategoryV2)?.let { categoryHolder.bind(it) }
            }
            // Entry 0 of getList() is always the budget whenever the list is not empty, so the
            // trend and item rows fetch it from there.
            3 -> {
                (holder as TrendHolder).bind(getList()[0] as BudgetV2, spendingTrend)
            }
            4 -> {
                (holder as ExpenseStructureHolder).bind(expenseStructure)
            }
            // The safe cast skips binding if the entry at this position is not an expense
            // structure.
            5 -> {
                (getList()[position] as? BudgetExpenseStructure)?.let {
                    (holder as ExpenseStructureItemHolder).bind(
                        (getList()[0] as BudgetV2),
                        it
                    )
                }
            }
        }
    }

    /**
     * Row count stays 0 until spent is set, even when a budget and lists are already present.
     */
    override fun getItemCount(): Int {
        return if (spent == null) 0 else getList().size
    }

    companion object {
        /**
         * Row markers stored in the list; their values overlap view type numbers but are only
         * compared against list entries in getItemViewType.
         */
        const val CATEGORY_HEADER = 1
        const val SPENDING_TREND = 2
        const val EXPENSE_STRUCTURE = 3
    }
}
