/*
 * Shows a budget's detail screen as a RecyclerView list. Position 0 is a header with the category,
 * spent and limit amounts, remaining-days text, a progress bar and a cumulative spending line
 * chart. One row follows for each element of stats, or a single empty placeholder when stats is
 * empty. Callers set the public fields and then refresh the adapter, and nothing is listed until
 * budgetCategory is non-null. The holders read those fields only at bind time, so changing them
 * without a rebind leaves the views as they were.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.BudgetCategoryV2
import com.pelvato.moneyledgers.database.pojo.BudgetStatisticDate
import com.pelvato.moneyledgers.database.pojo.StatisticDate
import com.pelvato.moneyledgers.databinding.ListBudgetDetailBinding
import com.pelvato.moneyledgers.databinding.ListBudgetDetailItemBinding
import com.pelvato.moneyledgers.databinding.ListStatisticPieEmptyBinding
import com.pelvato.moneyledgers.helper.CalendarHelper
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toAmount
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toAmountAsFloat
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toBudgetAmount
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toDecimalFormat
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.widget.BarChartMarker
import java.util.Calendar
import java.util.Date
import kotlin.math.absoluteValue

/**
 * All state is held in mutable public fields rather than constructor arguments, and the inner
 * holders read them directly from the enclosing adapter.
 */
class BudgetDetailStatisticAdapter(
  val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
  
    /**
     * Called with the date of a tapped daily row; while null, taps do nothing.
     */
    var onItemClick: ((date: Date) -> Unit)? = null
    
    /**
     * While null the whole list is hidden, because getItemCount returns 0 until this is set.
     */
    var budgetCategory: BudgetCategoryV2? = null
    
    /**
     * Each element becomes one daily row, in list order, shifted down one position by the header.
     */
    var stats: List<BudgetStatisticDate> = ArrayList()
    
    /**
     * Used only by the header's line chart: each element's date is compared with a day-of-year
     * number and its amount is added to the running total.
     */
    var spendingStats: List<StatisticDate> = ArrayList()
    
    var date: Date = Date()
    
    /**
     * Selects the budget span: 0 gives 7 days, 1 gives 14, 2 the month length from
     * CalendarHelper.getMonthDays, and any other value the year length.
     */
    var period: Int = 2
    
    /**
     * Passed together with date, period, dayOfWeek and dayOfMonth to DateUtil to find the budget's
     * start date and the days left.
     */
    var creationDate: Date = Date()
    
    var dayOfWeek: Int = 1
    
    var dayOfMonth: Int = 0
    
    /**
     * Currency symbol handed to every toAmount call in the holders.
     */
    var symbol: String = ""
    
    /**
     * Index into DataUtil.COLORS for the progress bar, the limit line and the solid chart series.
     */
    var color: Int = 0
    
    // 0: budget header, 1: daily item, 2: empty placeholder
    override fun getItemViewType(position: Int): Int {
        
        return when {
        
            // The header is always first, even when stats is empty.
            position == 0 -> 0
        
            // Reached only for position 1 when stats is empty, since getItemCount then reports
            // exactly two rows.
            stats.isEmpty() -> 2
            
            else -> 1
        
        }
    
    }
    
    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        
        0 -> BudgetHolder(ListBudgetDetailBinding
          .inflate(LayoutInflater.from(context), parent, false))
        
        2 -> EmptyHolder(ListStatisticPieEmptyBinding
          .inflate(LayoutInflater.from(context), parent, false))
        
        else -> ItemHolder(ListBudgetDetailItemBinding
          .inflate(LayoutInflater.from(context), parent, false))
        
    }
    
    override fun onBindViewHolder(
      holder: RecyclerView.ViewHolder,
      position: Int
    ) {
        
        // Daily rows read stats[position - 1] because the header takes position 0; with three
        // stats, positions 1 to 3 map to indexes 0 to 2.
        when (getItemViewType(position)) {
            
            0 -> (holder as BudgetHolder).bind()
            
            // The placeholder layout is static, so there is nothing to bind.
            2 -> { }
            
            else -> (holder as ItemHolder).bind(stats[position - 1])
            
        }
    
    }
    
    override fun getItemCount(): Int {
        
        budgetCategory?.let {
            
            // Five stats give 6 rows; an empty list gives 2, the header plus the placeholder.
            return 1 + if (stats.isEmpty()) 1 else stats.size
            
        }
        
        return 0
    
    }
    
    inner class ItemHolder(
      val binding: ListBudgetDetailItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind(stats: BudgetStatisticDate) {
            
            with(binding) {
    
                dayLabel.text = DateUtil.formatDate(stats.date, "EEEE")
    
                dateLabel.text = DateUtil.formatDate(stats.date, "dd MMMM yyyy")
                
                transactionLabel.text = context.resources.getString(R.string.num_transaction, stats.trans)
                
                amountLabel.text = stats.amount.toAmount(symbol, true)
                
                // The listener captures this row's date, so a recycled holder gets a new listener
                // for its new stat on every bind.
                root.setOnClickListener { onItemClick?.invoke(stats.date) }
                
            }
        
        }
    
    }
    
    inner class BudgetHolder(
      val binding: ListBudgetDetailBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        
        fun bind() {
            
            with(binding) {
    
                budgetCategory?.let { budget ->
    
                    val left = DateUtil.getBudgetLeftDays(date, period, creationDate, dayOfWeek, dayOfMonth)
    
                    // The sign of left picks the wording: 1 uses the singular days-left string and
                    // larger values the plural with the count. -1 uses the singular completed
                    // string, while zero and other negatives use the plural completed string with
                    // the absolute value, so -3 reads as three days ago.
                    dayLabel.text = when {
                        
                        left > 0 -> {
    
                            if (left == 1) {
    
                                context.getString(R.string.day_left_to_spent)
                                
                            }
                            else {
    
                                context.getString(R.string.days_left_to_spent, left)
                                
                            }
        
                        }
                        
                        else -> {
    
                            if (left == -1) {
    
                                context.getString(R.string.completed_day_ago)
                                
                            }
                            else {
    
                                context.getString(R.string.completed_days_ago, left.absoluteValue)
                                
                            }
        
                        }
    
                    }
                    
                    // An empty id marks the uncategorized group, which gets a generic icon and
                    // label instead of a CATEGORY_ICON lookup.
                    if (budget.id.isEmpty()) {
    
                        imageView.setImageResource(R.drawable.ic_subcategory)
                        
                        categoryLabel.setText(R.string.uncategorized)
                        
                    }
                    else {
    
                        imageView.setImageResource(DataUtil.CATEGORY_ICON[budget.icon]!!.first)
                        
                        categoryLabel.text = budget.getCategoryName(context)
                        
                    }
                    
                    spentLabel.text = budget.spent.toAmount(symbol)
                    
                    limitLabel.text = budget.amount.toAmount(symbol)
                    
                    // A negative left switches both this text and the color set below to the
                    // overspent form; toBudgetAmount receives the signed value.
                    amountLabel.text = context.resources.getString(
                        
                        when {
                            
                            budget.left < 0 -> R.string.amount_overspent
                            
                            else -> R.string.amount_left
                        
                        },
                      
                      toBudgetAmount(budget.left, symbol)
                    
                    )
                    
                    amountLabel.setTextColor(
                        
                        when {
                            
                            budget.left < 0 -> R.attr.colorExpense
                            
                            else -> R.attr.colorSecondaryText
                        
                        }.toColor(context)
                    
                    )
                    
                    // The bar gets the raw amount and spent truncated with toInt, not the
                    // toAmountAsFloat values the chart uses.
                    progressBar.setMaxValue(budget.amount.toInt())
                    
                    progressBar.setProgressValue(budget.spent.toInt())
                    
                    progressBar.setProgressColor(DataUtil.COLORS[color].toColor(context))
                    
                    // Same period-to-length mapping as in setLineChart. For the weekly period 0, a
                    // spent value of 700 gives an average of 100 before toAmount formats it.
                    val days = when (period) {
                        
                        0 -> 7
                        
                        1 -> 14
                        
                        2 -> CalendarHelper.getMonthDays(date, dayOfMonth)
                        
                        else -> CalendarHelper.getYearDays(date)
                    
                    }
                    
                    averageLabel.text = (budget.spent / days).toAmount(symbol)
                    
                    // The recommended daily spend spreads the whole limit evenly over the same
                    // number of days.
                    recommendLabel.text = (budget.amount / days).toAmount(symbol)
                    
                    // The chart is built from spendingStats, not from the stats that fill the
                    // daily rows.
                    setLineChart(budget, spendingStats)
    
                }
            
            }
            
        }
        
        private fun setLineChart(
          budget: BudgetCategoryV2,
          stats: List<StatisticDate>
        ) {
            
            with(binding) {
                
                // The marker gets the same budget start date as the x-axis formatter so it can
                // turn an entry's day index into a date.
                val marker = BarChartMarker(context, R.layout.marker_bar_chart).apply {
                    
                    this.date = DateUtil.getBudgetStartDate(this@BudgetDetailStatisticAdapter.date,
                        this@BudgetDetailStatisticAdapter.period,
                        this@BudgetDetailStatisticAdapter.creationDate, dayOfWeek, dayOfMonth)
                    
                    this.mode = DataUtil.DateMode.DAY
                    
                    this.symbol = this@BudgetDetailStatisticAdapter.symbol
                    
                    this.chartView = lineChart
                    
                    this.isExpense = true
                    
                }
                
                // Clears any highlight left from an earlier bind, because the chart view stays in
                // place when the header is rebound.
                lineChart.highlightValue(null)
                
                lineChart.refreshDrawableState()
                
                lineChart.marker = marker
                
                lineChart.description.isEnabled = false
                
                lineChart.legend.isEnabled = false
    
                lineChart.isScaleEnabled = false
    
                lineChart.setPinchZoom(false)
    
                lineChart.setDrawGridBackground(false)
    
                lineChart.xAxis.let { xAxis ->
                    
                    xAxis.axisLineColor = R.attr.colorSeparator.toColor(context)
                    
                    xAxis.textColor = R.attr.colorPrimaryDarkText.toColor(context)
        
                    xAxis.position = XAxis.XAxisPosition.BOTTOM
        
                    xAxis.setDrawGridLines(false)
                    
                }
                
                lineChart.axisLeft.let { leftAxis ->
        
                    leftAxis.axisLineColor = R.attr.colorSeparator.toColor(context)
        
                    leftAxis.textColor = R.attr.colorPrimaryDarkText.toColor(context)
        
                    leftAxis.enableGridDashedLine(10F, 10F, 0F)
        
                    leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        
                    leftAxis.setDrawAxisLine(false)
        
                    leftAxis.axisMinimum = 0F
                    
                    // Leaves 20% headroom above the larger reference, which is the spent total
                    // when overspent and otherwise the limit. A limit of 100 in toAmountAsFloat
                    // units gives a maximum of 120.
                    leftAxis.axisMaximum = (if (budget.left < 0) budget.spent else budget.amount).toAmountAsFloat() * 1.2F
        
                    // Removes the previous limit line so repeated binds do not stack copies.
                    leftAxis.removeAllLimitLines()
                    
                    // A dashed line at the budget amount, labelled with its formatted value at the
                    // top right.
                    leftAxis.addLimitLine(LimitLine(budget.amount.toAmountAsFloat(), "").apply {
                        
                        lineWidth = 1F
                        
                        lineColor = DataUtil.COLORS[color].toColor(context)
                        
                        textColor = R.attr.colorPrimaryText.toColor(context)
                        
                        enableDashedLine(10F, 5F, 0F)
                        
                        label = context.getString(R.string.budget_amount, budget.amount.toAmount())
                        
                        labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                        
                        typeface = Typeface.DEFAULT
                        
                        textSize = 11F
                        
                    })
        
                }
    
                lineChart.axisRight.let { rightAxis ->
        
                    rightAxis.setDrawAxisLine(false)
        
                    rightAxis.setDrawGridLines(false)
        
                    rightAxis.setDrawLabels(false)
                    
                }
    
                // The number of x positions, one per day counted from the budget start.
                val days = when (period) {
                    
                    0 -> 7
                    
                    1 -> 14
                    
                    2 -> CalendarHelper.getMonthDays(this@BudgetDetailStatisticAdapter.date,
                        this@BudgetDetailStatisticAdapter.dayOfMonth)
                    
                    else -> CalendarHelper.getYearDays(this@BudgetDetailStatisticAdapter.date)
                
                }
    
                // On each call the formatter builds a new calendar at the budget start and moves
                // it by the entry's x index.
                lineChart.xAxis.valueFormatter = object: ValueFormatter() {
                    
                    override fun getFormattedValue(value: Float): String {
        
                        val calendar = Calendar.getInstance().apply {
                            
                            firstDayOfWeek = Calendar.SUNDAY
                            
                            time = DateUtil.getBudgetStartDate(this@BudgetDetailStatisticAdapter.date,
                                this@BudgetDetailStatisticAdapter.period,
                                this@BudgetDetailStatisticAdapter.creationDate, dayOfWeek, dayOfMonth)
                            
                        }
                        
                        // Weekly charts label points with weekday names. The 14-day and monthly
                        // charts add value days and show day/month, so index 3 from a start on the
                        // first of a month reads as the fourth.
                        return when (period) {
                            
                            0 -> {
                                calendar.add(Calendar.DATE, value.toInt())
                                DateUtil.formatDate(calendar.time, "E")
                            }
                            
                            1,
                            2 -> {
                                calendar.add(Calendar.DATE, value.toInt())
                                DateUtil.formatDate(calendar.time, "d/M")
                            }
                            
                            else -> {
                                // Yearly charts ignore the start day and count from the first day
                                // of the start date's year: value 0 is day 1, and value 31 is day
                                // 32, the second of February.
                                calendar.set(Calendar.DAY_OF_YEAR, (value + 1).toInt())
                                DateUtil.formatDate(calendar.time, "d/M")
                            }
                        
                        }
        
                    }
                   
                }
    
                lineChart.axisLeft.valueFormatter = object: ValueFormatter() {
        
                    override fun getFormattedValue(value: Float): String {
        
                        // Y labels use digit grouping and at most two decimals.
                        return "#,###.##".toDecimalFormat().format(value)
                       
                    }
                   
                }
    
                val existingEntries = ArrayList<Entry>()
    
                val upcomingEntries = ArrayList<Entry>()
    
                // Empties the existing series before recomputing, so stale points are not drawn
                // while the new ones are built.
                if (lineChart.data != null && lineChart.data.entryCount != 0) {
        
                    lineChart.data.clearValues()
        
                    lineChart.notifyDataSetChanged()
        
                    lineChart.invalidate()
        
                }
                
                // Starts at the budget start and moves forward one day per loop iteration; despite
                // the name it tracks the day being processed, not the real current day.
                val today = Calendar.getInstance().apply {
        
                    firstDayOfWeek = Calendar.SUNDAY
                    
                    time = DateUtil.getBudgetStartDate(this@BudgetDetailStatisticAdapter.date,
                        this@BudgetDetailStatisticAdapter.period,
                        this@BudgetDetailStatisticAdapter.creationDate, this@BudgetDetailStatisticAdapter.dayOfWeek,
                        this@BudgetDetailStatisticAdapter.dayOfMonth)
                   
                }
                
                // Cumulative and never reset, so each point is the total spent from the start
                // through that day.
                var amount = 0L
    
                // Running total per day; days after today go to the dashed "upcoming" series
                for (i in 0 until days) {
        
                    for (stat in stats) {
        
                        // Matching uses only the day of year, so stat.date must hold that number;
                        // every stat on that day adds to the total.
                        if (today[Calendar.DAY_OF_YEAR] == stat.date) {
                            
                            amount += stat.amount
                           
                        }
                       
                    }
        
                    // Only days strictly after the real present go to the upcoming series; the
                    // actual current day stays in the existing series.
                    if (today.time.time > Date().time && !DateUtils.isToday(today.time.time)) {
        
                        // The first upcoming point is preceded by a copy of the last existing
                        // point at x = i - 1, so the dashed series starts where the solid one
                        // ends. When there are no existing points, nothing is copied.
                        if (upcomingEntries.size == 0 && existingEntries.size != 0) {
        
                            upcomingEntries.add(Entry((i - 1).toFloat(),
                                existingEntries[existingEntries.size - 1].y))
                           
                        }
        
                        // The raw Long total is stored as the entry's data next to the float y
                        // value.
                        upcomingEntries.add(Entry(i.toFloat(),
                            amount.toAmountAsFloat(), amount))
                       
                    }
                    else {
        
                        existingEntries.add(Entry(i.toFloat(),
                            amount.toAmountAsFloat(), amount))
                       
                    }
    
                    today.add(Calendar.DATE, 1)
                   
                }
    
                // The reuse path relies on the two data sets made by the else branch, with index 0
                // solid and index 1 dashed. Their values are replaced in place and the chart is
                // told to recompute.
                if (lineChart.data != null && lineChart.data.dataSetCount > 0) {
                    
                    (lineChart.data.getDataSetByIndex(0) as LineDataSet).values = existingEntries
                    
                    (lineChart.data.getDataSetByIndex(1) as LineDataSet).values = upcomingEntries
    
                    lineChart.data.getDataSetByIndex(0).notifyDataSetChanged()
    
                    lineChart.data.getDataSetByIndex(1).notifyDataSetChanged()
    
                    lineChart.data.notifyDataChanged()
    
                    lineChart.notifyDataSetChanged()
                   
                }
                else {
                    
                    val set1: LineDataSet
                    
                    val set2: LineDataSet
    
                    // Runs only when the chart has no data sets yet. set1 holds past days in the
                    // budget color, and set2 holds upcoming days as a dashed line in the tertiary
                    // text color. Both are filled using toColor with 0.5.
                    set1 = LineDataSet(existingEntries, "")
    
                    set2 = LineDataSet(upcomingEntries, "")
    
                    set2.enableDashedLine(10f, 5f, 0f)
                    
                    set1.color = DataUtil.COLORS[color].toColor(context)
                    
                    set1.fillColor = DataUtil.COLORS[color].toColor(context, 0.5)
    
                    set2.color = R.attr.colorTertiaryText.toColor(context)
    
                    set2.fillColor = R.attr.colorTertiaryText.toColor(context, 0.5)
    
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
    
                    // The highlight is a dashed vertical line only, with the horizontal indicator
                    // turned off for both sets.
                    set1.highLightColor = R.attr.colorPrimaryDarkText.toColor(context)
                    
                    set1.highlightLineWidth = 1F
    
                    set1.enableDashedHighlightLine(15F, 5F, 0F)
                    
                    set1.setDrawHorizontalHighlightIndicator(false)
    
                    set2.highLightColor = R.attr.colorPrimaryDarkText.toColor(context)
    
                    set2.highlightLineWidth = 1F
    
                    set2.enableDashedHighlightLine(15F, 5F, 0F)
                    
                    set2.setDrawHorizontalHighlightIndicator(false)
                    
                    val dataSets = ArrayList<ILineDataSet>()
                    
                    dataSets.add(set1)
                    
                    dataSets.add(set2)
                    
                    // The order matters, because the reuse branch reads the data sets back by
                    // index 0 and 1.
                    lineChart.data = LineData(dataSets)
                    
                }
                
            }
            
        }
    
    }
    
    /**
     * Has no bind method; the placeholder is shown exactly as inflated.
     */
    class EmptyHolder(
      val binding: ListStatisticPieEmptyBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
