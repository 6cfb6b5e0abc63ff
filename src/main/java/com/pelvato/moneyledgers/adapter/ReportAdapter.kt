/*
 * Builds a scrolling financial report as one RecyclerView, with a currency switcher, a balance
 * overview, a monthly income and expense chart and its rows (quarter and year only), a category
 * pie with its three leading categories, a daily spending chart (month only), top records, revenue
 * by category and a growth row. getList rebuilds the flat row list from the public data fields,
 * mode and date on every call, and getItemCount, getItemViewType and onBindViewHolder all derive
 * from it. After changing any field, the caller must notify the adapter itself. Each list entry is
 * either a bare Int view type, a Pair of data and view type, or a Record. The inner holders read
 * shared adapter state (currency, showCurrency, currencyAdapter.list, mode, date), so a bind
 * always reflects the state at bind time. Amounts are Longs, and whenever the selected currency
 * has a fraction of 0 they go through ConvertUtil.toZeroFraction before being formatted or
 * charted.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.database.pojo.RecordSummary
import com.pelvato.moneyledgers.database.pojo.ReportBalanceSummary
import com.pelvato.moneyledgers.database.pojo.ReportSummary
import com.pelvato.moneyledgers.database.pojo.Statistic
import com.pelvato.moneyledgers.database.pojo.StatisticDate
import com.pelvato.moneyledgers.databinding.ListReportCategoryStatBinding
import com.pelvato.moneyledgers.databinding.ListReportCategoryStatHeaderBinding
import com.pelvato.moneyledgers.databinding.ListReportCategoryStatItemBinding
import com.pelvato.moneyledgers.databinding.ListReportCurrencyBinding
import com.pelvato.moneyledgers.databinding.ListReportGrowthBinding
import com.pelvato.moneyledgers.databinding.ListReportIncomeExpenseGraphBinding
import com.pelvato.moneyledgers.databinding.ListReportIncomeExpenseItemBinding
import com.pelvato.moneyledgers.databinding.ListReportOverviewBinding
import com.pelvato.moneyledgers.databinding.ListReportRevenueBinding
import com.pelvato.moneyledgers.databinding.ListReportRevenueItemBinding
import com.pelvato.moneyledgers.databinding.ListReportSpendingGraphBinding
import com.pelvato.moneyledgers.databinding.ListReportSpendingHeaderBinding
import com.pelvato.moneyledgers.databinding.ListReportSpendingItemBinding
import com.pelvato.moneyledgers.helper.CalendarHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil
import com.pelvato.moneyledgers.widget.BarChartMarker
import com.pelvato.moneyledgers.widget.IncomeExpenseChartMarker
import com.pelvato.moneyledgers.widget.RoundedBarChartRenderer
import java.math.BigDecimal
import java.util.Calendar
import kotlin.math.max

/**
 * The context inflates every row, resolves theme colours and strings, and is passed to the
 * currency adapter and the chart markers.
 */
class ReportAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids. They are stored directly in getList entries, returned by getItemViewType and
     * switched on in onCreateViewHolder and onBindViewHolder, so each must stay distinct. The gaps
     * in the numbering do not matter.
     */
    companion object {
        const val CURRENCY = 0
        const val SUMMARY = 1
        const val CATEGORY_HEADER = 2
        const val CATEGORY_PIE_GRAPH = 3
        const val SPENDING_GRAPH = 4
        const val TOP_RECORD_HEADER = 5
        const val REVENUE_GRAPH = 6
        const val GROWTH = 7
        const val CATEGORY_ITEM = 8
        const val REVENUE_ITEM = 9
        const val TOP_RECORD_ITEM = 16
        const val INCOME_EXPENSE_GRAPH = 17
        const val INCOME_EXPENSE_ITEM = 18
        const val CATEGORY_SHOW_MORE = 19
    }

    private var categoryExpand = false
    /**
     * Index into DataUtil.getCurrenciesList(). Holders use it for the currency code, the symbol
     * and the fraction. It must be a valid index whenever a row binds.
     */
    private var currency = 0

    /**
     * Data fields read by getList and the holders. Assigning them does not refresh the view, so
     * the caller notifies the adapter afterwards.
     */
    var summary = RecordSummary(0, 0)

    var categoryStats = listOf<Statistic>()
    var spendingStats = listOf<StatisticDate>()
    var topRecord = listOf<Record>()
    var revenueStats = listOf<Statistic>()
    var reportSummary = ReportSummary(0, 0)
    /**
     * Each entry's date is a month number from 1 to 12. It is matched against Calendar.MONTH + 1
     * in getList and IncomeExpenseHolder.
     */
    var incomeExpenseStats = listOf<ReportBalanceSummary>()

    /**
     * Reference date for the report. DateUtil.getStartDate(mode, date, Calendar.SUNDAY) turns it
     * into the first day of the period that the charts and month rows walk from.
     */
    var date = DateUtil.getDate()
    /**
     * Decides which sections getList emits, how many month rows and bars appear, and the bar
     * widths.
     */
    var mode = DataUtil.DateMode.MONTH
    /**
     * Passed to Record.getDisplayName when top records are titled.
     */
    var showSubcategory = true
    /**
     * A currency symbol prefix is shown when this is true or when currencyAdapter holds more than
     * one currency. Otherwise amounts are shown without a symbol.
     */
    var showCurrency = true

    /**
     * Forwarded from currencyAdapter's item click. It is wired each time CurrencyHolder binds and
     * read at click time, so a later reassignment still takes effect.
     */
    var onCurrencyClicked: ((Int) -> Unit)? = null
    /**
     * Receives the id of a tapped top record row.
     */
    var onItemClick: ((String) -> Unit)? = null

    /**
     * One shared instance. Its list size controls whether the CURRENCY row exists, the symbol
     * prefix rules, and the padding used to rank category rows.
     */
    private val currencyAdapter = ReportCurrencyAdapter(context)

    fun getContext(): Context {
        return context
    }

    fun getCategoryExpand(): Boolean {
        return categoryExpand
    }

    fun setCategoryExpand(categoryExpand: Boolean) {
        this.categoryExpand = categoryExpand
    }

    fun getCurrency(): Int {
        return currency
    }

    fun setCurrency(currency: Int) {
        this.currency = currency
    }

    fun getCurrencyAdapter(): ReportCurrencyAdapter {
        return currencyAdapter
    }

    /**
     * Row order is fixed: currency, summary, optional month block, pie, category header and items,
     * spending graph, top records, revenue graph and items, growth. For example, in YEAR mode with
     * two currencies the list opens CURRENCY, SUMMARY, INCOME_EXPENSE_GRAPH, twelve month rows,
     * CATEGORY_PIE_GRAPH, CATEGORY_HEADER, so the first category item sits at index 17.
     */
    fun getList(): List<Any> {
        val list = mutableListOf<Any>()

        // The switcher row appears only when there are at least two currencies to choose between.
        if (currencyAdapter.list.isNotEmpty() && currencyAdapter.list.size >= 2) {
            list.add(CURRENCY)
        }

        list.add(SUMMARY)

        // Quarter and year reports get a grouped bar chart plus one row for each month in the
        // period.
        if (mode == DataUtil.DateMode.QUARTER || mode == DataUtil.DateMode.YEAR) {
            list.add(INCOME_EXPENSE_GRAPH)

            // This local shadows the date property and holds the first day of the period.
            val date = DateUtil.getStartDate(
                mode,
                date,
                Calendar.SUNDAY
            )

            // The calendar walks forward one month per loop pass. Each row's month number is read
            // from it before the step.
            val cal = Calendar.getInstance()
            cal.firstDayOfWeek = Calendar.SUNDAY
            cal.time = date

            // The else value of 0 is never reached inside this branch. It only keeps the when
            // exhaustive.
            val loopLimit = when (mode) {
                DataUtil.DateMode.QUARTER -> 3
                DataUtil.DateMode.YEAR -> 12
                else -> 0
            }

            // For a quarter starting in April, the loop emits rows for months 4, 5 and 6. Matching
            // uses the month number only, so the stat's year plays no part.
            for (i in 1..loopLimit) {
                var found: ReportBalanceSummary? = null

                // The first stat with the matching month wins, and any later duplicate for that
                // month is ignored.
                for (summary in incomeExpenseStats) {
                    if (summary.date == (cal.get(Calendar.MONTH) + 1)) {
                        found = summary

                        break
                    }
                }

                // A month with no stat still gets a zeroed row, so every month of the period is
                // listed.
                list.add(
                    (found ?: ReportBalanceSummary(
                        income = 0,
                        expense = 0,
                        date = cal.get(Calendar.MONTH) + 1
                    )) to INCOME_EXPENSE_ITEM
                )

                cal.add(Calendar.MONTH, 1)
            }
        }

        // The pie row is always present. PieHolder shows dashed placeholders when categoryStats is
        // empty.
        list.add(CATEGORY_PIE_GRAPH)

        // The header and item rows appear only when there are category stats.
        if (categoryStats.isNotEmpty()) {
            list.add(CATEGORY_HEADER)

            for ((index, stat) in categoryStats.withIndex()) {
                // Only indices 0 to 2 become item rows. With five stats, three rows appear, and
                // the rest are visible only in the pie and its legend.
                if (index > 2){
                    continue
                }

                list.add(stat to CATEGORY_ITEM)
            }
        }

        // The daily spending chart is emitted only for month reports.
        if (mode == DataUtil.DateMode.MONTH) {
            list.add(SPENDING_GRAPH)
        }

        // Records are added unwrapped, with no Pair. getItemViewType recognises them by their
        // class.
        if (topRecord.isNotEmpty()) {
            list.add(TOP_RECORD_HEADER)

            list.addAll(topRecord)
        }

        // The revenue graph row is always added, followed by one item row per revenue stat with no
        // cap.
        list.add(REVENUE_GRAPH)

        for (stat in revenueStats) {
            list.add(stat to REVENUE_ITEM)
        }

        list.add(GROWTH)

        return list
    }

    /**
     * The type comes from the shape of the entry: a Pair carries its type as second, a Record maps
     * to TOP_RECORD_ITEM, and anything else must be a bare Int or the cast throws. Each call
     * rebuilds the list through getList.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getList()[position] is Pair<*, *>) {
            (getList()[position] as Pair<*, *>).second as Int
        } else if (getList()[position] is Record) {
            return TOP_RECORD_ITEM
        } else {
            getList()[position] as Int
        }
    }

    /**
     * Inflates one binding per view type against the parent without attaching it, as RecyclerView
     * requires. The holder class chosen here is the one each cast in onBindViewHolder relies on.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            CURRENCY -> {
                CurrencyHolder(
                    ListReportCurrencyBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            SUMMARY -> {
                OverviewHolder(
                    ListReportOverviewBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            CATEGORY_PIE_GRAPH -> {
                PieHolder(
                    ListReportCategoryStatBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            SPENDING_GRAPH -> {
                SpendingGraphHolder(
                    ListReportSpendingGraphBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            TOP_RECORD_HEADER -> {
                SpendingHeaderHolder(
                    ListReportSpendingHeaderBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            REVENUE_GRAPH -> {
                RevenueHolder(
                    ListReportRevenueBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            GROWTH -> {
                GrowthHolder(
                    ListReportGrowthBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            CATEGORY_HEADER -> {
                PieHeaderHolder(
                    ListReportCategoryStatHeaderBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            CATEGORY_ITEM -> {
                PieItemHolder(
                    ListReportCategoryStatItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            REVENUE_ITEM -> {
                RevenueItemHolder(
                    ListReportRevenueItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            TOP_RECORD_ITEM -> {
                SpendingRecordHolder(
                    ListReportSpendingItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            INCOME_EXPENSE_GRAPH -> {
                IncomeExpenseHolder(
                    ListReportIncomeExpenseGraphBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            INCOME_EXPENSE_ITEM -> {
                IncomeExpenseItemHolder(
                    ListReportIncomeExpenseItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Any type not listed above, such as CATEGORY_SHOW_MORE, falls back to the top
                // record layout.
                SpendingRecordHolder(
                    ListReportSpendingItemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * The type is re-derived from the position instead of holder.itemViewType, so the data must
     * not change between creation and binding. The two header types have no case because their
     * layouts need no data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            CURRENCY -> {
                (holder as CurrencyHolder).bind()
            }
            SUMMARY -> {
                (holder as OverviewHolder).bind(summary)
            }
            CATEGORY_PIE_GRAPH -> {
                (holder as PieHolder).bind(categoryStats)
            }
            SPENDING_GRAPH -> {
                (holder as SpendingGraphHolder).bind(spendingStats)
            }
            REVENUE_GRAPH -> {
                (holder as RevenueHolder).bind(revenueStats)
            }
            GROWTH -> {
                (holder as GrowthHolder).bind(reportSummary)
            }
            CATEGORY_ITEM -> {
                // padding is the list index of the first category item row, so position - padding
                // gives its 0-based rank. In month mode with one currency the rows are SUMMARY,
                // PIE, HEADER, so the first item is at index 3. A second currency adds the
                // CURRENCY row and makes it 4.
                var padding = if (currencyAdapter.list.size <= 1) 3 else 4

                // These additions count the income and expense graph row plus its month rows: 1 +
                // 3 for a quarter and 1 + 12 for a year, which match the rows getList inserts.
                when (mode) {
                    DataUtil.DateMode.QUARTER -> {
                        padding += 4
                    }
                    DataUtil.DateMode.YEAR -> {
                        padding += 13
                    }
                    else -> {
                        // do nothing
                    }
                }

                (holder as PieItemHolder).bind(
                    (getList()[position] as Pair<*, *>).first as Statistic,
                    position - padding
                )
            }
            // The whole revenue list is passed so the item can size its progress bar against the
            // total.
            REVENUE_ITEM -> {
                (holder as RevenueItemHolder).bind(
                    (getList()[position] as Pair<*, *>).first as Statistic,
                    revenueStats
                )
            }
            TOP_RECORD_ITEM -> {
                (holder as SpendingRecordHolder).bind(
                    getList()[position] as Record
                )
            }
            INCOME_EXPENSE_GRAPH -> {
                (holder as IncomeExpenseHolder).bind(
                    incomeExpenseStats
                )
            }
            // Entries of this type are created in getList as ReportBalanceSummary paired with
            // INCOME_EXPENSE_ITEM, so the unchecked cast holds.
            INCOME_EXPENSE_ITEM -> {
                (holder as IncomeExpenseItemHolder).bind(
                    (getList()[position] as Pair<ReportBalanceSummary, Int>).first
                )
            }
        }
    }

    /**
     * Counts a freshly built list, so it stays in step with getItemViewType as long as the fields
     * are unchanged between calls.
     */
    override fun getItemCount(): Int {
        return getList().size
    }

    /**
     * Hosts the shared currency adapter in a horizontal strip. Each bind replaces the layout
     * manager and the click forwarding.
     */
    inner class CurrencyHolder(var binding: ListReportCurrencyBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.adapter = currencyAdapter
            currencyAdapter.onItemClick = {
                onCurrencyClicked?.invoke(it)
            }
        }
    }

    /**
     * Shows the balance and two progress bars, one for expense and one for income.
     */
    inner class OverviewHolder(var binding: ListReportOverviewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(summary: RecordSummary) {
            val balance: Long
            val income: Long
            val expense: Long
            // The fraction of the selected currency. When it is 0, each amount is converted with
            // toZeroFraction before it is shown or used as a bar value.
            val fraction = ConvertUtil.getCurrencyFraction(
                DataUtil.getCurrenciesList()[currency].code
            )

            if (fraction == 0){
                balance = ConvertUtil.toZeroFraction(summary.total)
                expense = ConvertUtil.toZeroFraction(summary.expense)
                income = ConvertUtil.toZeroFraction(summary.income)
            } else {
                balance = summary.total
                expense = summary.expense
                income = summary.income
            }

            binding.balanceLabel.text = ConvertUtil.toAmount(
                amount = balance,
                prefix = if (currencyAdapter.list.size > 1 || showCurrency) DataUtil.getCurrenciesList()[currency].symbol else ""
            )
            // Both bars share the larger of income and expense as their maximum, so the larger bar
            // is full and the other is proportional. For example, income 800 and expense 200 gives
            // a full income bar and a quarter-full expense bar.
            binding.expenseBarView.setMax(max(income, expense))
            binding.incomeBarView.setMax(max(income, expense))

            binding.expenseBarView.setProgress(expense)
            binding.incomeBarView.setProgress(income)
            binding.expenseBarView.setSymbol(if (currencyAdapter.list.size > 1 || showCurrency) DataUtil.getCurrenciesList()[currency].symbol else "")
            // setType 0 styles the bar as expense and 1 as income. The symbol is set alongside so
            // the bar can label its own amount.
            binding.expenseBarView.setType(0)
            binding.incomeBarView.setSymbol(if (currencyAdapter.list.size > 1 || showCurrency) DataUtil.getCurrenciesList()[currency].symbol else "")
            binding.incomeBarView.setType(1)
        }
    }

    /**
     * Fills up to six legend slots for the pie. Slots one to five show their own category. The
     * sixth shows category six alone, or an "others" total when there are more.
     */
    inner class PieHolder(var binding: ListReportCategoryStatBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            stats: List<Statistic>
        ) {
            if (stats.isNotEmpty()) {
                val percentText1 = "(" + ConvertUtil.toFormattedPercent(stats[0].percent) + ")"

                // Type 2 stats are labelled as transfer out in place of a category name, and every
                // slot below follows the same rule.
                binding.pieStatLabel1.text = if (stats[0].type == 2) context.resources.getString(R.string.transfer_out) else stats[0].getCategoryName(context)
                binding.pieStatPercentLabel1.text = percentText1

                // A slot is hidden when there is no stat for it, so the legend shrinks to the
                // data.
                if (stats.size >= 2) {
                    val percentText2 = "(" + ConvertUtil.toFormattedPercent(stats[1].percent) + ")"

                    binding.pieStat2.visibility = View.VISIBLE
                    binding.pieStatLabel2.text = if (stats[1].type == 2) context.resources.getString(R.string.transfer_out) else stats[1].getCategoryName(context)
                    binding.pieStatPercentLabel2.text = percentText2
                } else {
                    binding.pieStat2.visibility = View.GONE
                }

                if (stats.size >= 3) {
                    val percentText3 = "(" + ConvertUtil.toFormattedPercent(stats[2].percent) + ")"

                    binding.pieStat3.visibility = View.VISIBLE
                    binding.pieStatLabel3.text = if (stats[2].type == 2) context.resources.getString(R.string.transfer_out) else stats[2].getCategoryName(context)
                    binding.pieStatPercentLabel3.text = percentText3
                } else {
                    binding.pieStat3.visibility = View.GONE
                }

                if (stats.size >= 4) {
                    val percentText4 = "(" + ConvertUtil.toFormattedPercent(stats[3].percent) + ")"

                    binding.pieStat4.visibility = View.VISIBLE
                    binding.pieStatLabel4.text = if (stats[3].type == 2) context.resources.getString(R.string.transfer_out) else stats[3].getCategoryName(context)
                    binding.pieStatPercentLabel4.text = percentText4
                } else {
                    binding.pieStat4.visibility = View.GONE
                }

                if (stats.size >= 5) {
                    val percentText5 = "(" + ConvertUtil.toFormattedPercent(stats[4].percent) + ")"

                    binding.pieStat5.visibility = View.VISIBLE
                    binding.pieStatLabel5.text = if (stats[4].type == 2) context.resources.getString(R.string.transfer_out) else stats[4].getCategoryName(context)
                    binding.pieStatPercentLabel5.text = percentText5
                } else {
                    binding.pieStat5.visibility = View.GONE
                }

                // With exactly six stats, slot six shows the sixth stat. With more, it becomes
                // "others" and its percent is the sum from index 5 onward. For example, stats 6 to
                // 8 at 4%, 3% and 1% give 8%.
                if (stats.size >= 6) {
                    var title = if (stats[5].type == 2) context.resources.getString(R.string.transfer_out) else stats[5].getCategoryName(context)
                    var percent = stats[5].percent

                    if (stats.size > 6) {
                        percent = 0.0

                        title = context.resources.getString(R.string.category_others)

                        for (i in stats.indices) {
                            if (i >= 5) {
                                percent += stats[i].percent
                            }
                        }
                    }

                    val percentText6 = "(" + ConvertUtil.toFormattedPercent(percent) + ")"

                    binding.pieStat6.visibility = View.VISIBLE
                    binding.pieStatLabel6.text = title
                    binding.pieStatPercentLabel6.text = percentText6
                } else {
                    binding.pieStat6.visibility = View.GONE
                }
            } else {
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
            }

            // The chart is built from the same list as the legend, so slices and legend use the
            // same grouping rule.
            setPieChart(binding.pieChart, stats)

        }

        /**
         * Sets up a doughnut chart whose centre text shows the total expense until a slice is
         * tapped.
         */
        fun setPieChart(pieChart: PieChart, categories: List<Statistic>) {
            pieChart.setCenterText(
                getCenterText(
                    amount = getTotal(categories),
                    category = context.resources.getString(R.string.expense)
                )
            )
            // A zero transparent-circle radius removes the translucent ring around the hole, and
            // the 70% hole leaves room for the two-line centre text.
            pieChart.transparentCircleRadius = 0f
            pieChart.holeRadius = 70f
            pieChart.setCenterTextSize(16f)
            pieChart.setCenterTextColor(
                ConvertUtil.toColor(
                    attr = R.attr.colorPrimaryText,
                    context = context
                )
            )
            pieChart.setHoleColor(
                ConvertUtil.toColor(
                    attr = R.attr.colorPrimary,
                    context = context
                )
            )

            pieChart.description.isEnabled = false
            pieChart.isRotationEnabled = true
            pieChart.setDrawEntryLabels(false)
            pieChart.legend.isEnabled = false

            // The hole shows the selected slice, or the total when nothing is selected
            pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                // The slice's raw signed amount is stored as the entry's data, which is the third
                // PieEntry argument below. A missing or non-Long value shows as 0, and a non-pie
                // entry is ignored.
                override fun onValueSelected(e: Entry?, h: Highlight?) {
                    val entry = e as? PieEntry ?: return
                    val amount = entry.data as? Long ?: 0L
                    val fraction = ConvertUtil.getCurrencyFraction(
                        DataUtil.getCurrenciesList()[this@ReportAdapter.currency].code
                    )

                    pieChart.setCenterText(
                        getCenterText(
                            amount = ConvertUtil.toAmount(
                                amount = if (fraction == 0) ConvertUtil.toZeroFraction(amount) else amount,
                                prefix = if (currencyAdapter.list.size > 1 || showCurrency) DataUtil.getCurrenciesList()[this@ReportAdapter.currency].symbol else "",
                                isExpense = true
                            ),
                            category = entry.label ?: ""
                        )
                    )
                }

                // Deselecting restores the total of all categories, the same text set at the
                // start.
                override fun onNothingSelected() {
                    pieChart.setCenterText(
                        getCenterText(
                            amount = getTotal(categories),
                            category = context.resources.getString(R.string.expense)
                        )
                    )
                }
            })

            val colors = ArrayList<Int>()
            val values = ArrayList<PieEntry>()

            // The first five categories each get a slice. At index 5, one final slice is added and
            // the loop breaks. That slice is either the sixth category or an "others" slice
            // summing every amount from index 5.
            if (categories.isNotEmpty()) {
                for (i in categories.indices) {
                    if (i >= 5) {
                        var amount: Long = 0
                        var title = categories[5].getCategoryName(context)

                        if (categories.size > 6) {
                            for (j in categories.indices) {
                                if (j >= 5) {
                                    amount += categories[j].amount
                                }
                            }

                            title = context.resources.getString(R.string.category_others)
                        } else {
                            amount = categories[5].amount
                        }

                        values.add(
                            PieEntry(
                                amount.toFloat(),
                                title,
                                amount
                            )
                        )

                        break
                    } else {
                        // A category with a zero percent gets no slice. Colours are handed out in
                        // entry order, so the following slices take the next colours.
                        if (categories[i].percent > 0) {
                            values.add(
                                PieEntry(
                                    (if (0L > categories[i].amount) -categories[i].amount else categories[i].amount).toFloat(),
                                    if (categories[i].type == 2) context.resources.getString(R.string.transfer_out) else categories[i].getCategoryName(context),
                                    categories[i].amount
                                )
                            )
                        }
                    }
                }

                // The whole palette is supplied, and the chart cycles through it in entry order.
                colors.addAll(DataUtil.getPieStatsColor(context))
            } else {
                // With no data, one grey slice fills the ring so the chart is not blank.
                values.add(
                    PieEntry(
                        100f,
                        ""
                    )
                )

                colors.add(
                    ConvertUtil.toColor(
                        attr = R.attr.colorSeparator,
                        context = context
                    )
                )
            }

            val dataSet = PieDataSet(values, "")
            dataSet.colors = colors

            val data = PieData(dataSet)
            // Amounts are not drawn on the slices. They appear only in the centre text.
            data.setDrawValues(false)

            pieChart.data = data
        }

        /**
         * Sums every category, including those folded into "others", then applies the
         * zero-fraction conversion and formats the result as an expense with the prefix rule.
         */
        fun getTotal(categories: List<Statistic>): String {
            var amount: Long = 0

            for (category in categories) {
                amount += category.amount
            }

            val fraction = ConvertUtil.getCurrencyFraction(
                DataUtil.getCurrenciesList()[this@ReportAdapter.currency].code
            )

            return ConvertUtil.toAmount(
                amount = if (fraction == 0) ConvertUtil.toZeroFraction(amount) else amount,
                prefix = if (currencyAdapter.list.size > 1 || showCurrency) DataUtil.getCurrenciesList()[this@ReportAdapter.currency].symbol else "",
                isExpense = true
            )
        }

        /**
         * The category sits on the first line and the amount on the second, and each part is
         * scaled by its length so long text fits inside the hole. For example, a 13-character
         * category gets 0.75 and a 9-character amount gets 1.1.
         */
        fun getCenterText(amount: String, category: String): Spannable {
            val spannableString = SpannableString("$category\n$amount")

            when {
                category.length > 12 -> {
                    spannableString.setSpan(RelativeSizeSpan(0.75f), 0, category.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                category.length > 7 -> {
                    spannableString.setSpan(RelativeSizeSpan(0.875f), 0, category.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                else -> {
                    spannableString.setSpan(RelativeSizeSpan(1f), 0, category.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            when {
                amount.length <= 6 -> {
                    // The amount span covers the tail of the string after the newline, found by
                    // subtracting the amount's length from the total length.
                    spannableString.setSpan(RelativeSizeSpan(1.25f), spannableString.length - amount.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                amount.length <= 9 -> {
                    spannableString.setSpan(RelativeSizeSpan(1.1f), spannableString.length - amount.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                amount.length <= 12 -> {
                    spannableString.setSpan(RelativeSizeSpan(0.95f), spannableString.length - amount.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                amount.length <= 15 -> {
                    spannableString.setSpan(RelativeSizeSpan(0.8f), spannableString.length - amount.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                else -> {
                    spannableString.setSpan(RelativeSizeSpan(0.65f), spannableString.length - amount.length, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            return spannableString
        }
    }

    /**
     * Static header layout with no data to bind.
     */
    class PieHeaderHolder(var binding: ListReportCategoryStatHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Shows one ranked category row, with the rank and the colour taken from its index among the
     * category items.
     */
    inner class PieItemHolder(var binding: ListReportCategoryStatItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(stat: Statistic, position: Int) {
            val fraction = ConvertUtil.getCurrencyFraction(
                DataUtil.getCurrenciesList()[this@ReportAdapter.currency].code
            )

            binding.amountLabel.text = ConvertUtil.toAmount(
                amount = if (fraction == 0) ConvertUtil.toZeroFraction(stat.amount) else stat.amount,
                prefix = if (currencyAdapter.list.size > 1 || showCurrency) DataUtil.getCurrenciesList()[this@ReportAdapter.currency].symbol else "",
                isExpense = true
            )
            binding.percentLabel.text = ConvertUtil.toFormattedPercent(stat.percent)
            // The position is a 0-based rank, so the label starts at 1.
            binding.rankLabel.text = "${position + 1}"
            binding.categoryLabel.text = if (stat.type == 2) context.resources.getString(R.string.transfer_out) else stat.getCategoryName(context)
            binding.fgImageView.setImageResource(
                if (stat.type == 2) {
                    R.drawable.ic_transfer_out
                } else {
                    // Pair.first is the foreground icon and second the background. The !! throws
                    // if the stat's icon key is missing from CATEGORY_ITEM's map,
                    // DataUtil.CATEGORY_ICON.
                    DataUtil.CATEGORY_ICON[stat.icon]!!.first
                }
            )
            binding.bgImageView.setImageResource(
                if (stat.type == 2) {
                    R.drawable.ic_transfer_bg
                } else {
                    DataUtil.CATEGORY_ICON[stat.icon]!!.second
                }
            )

            // Using the rank as the palette index gives the row the same colour as its slice, as
            // long as no earlier category was skipped for a zero percent. getList keeps ranks at 0
            // to 2.
            ViewUtil.setImageTint(binding.bgImageView, DataUtil.getPieStatsColor(context)[position])
        }
    }

    /**
     * Shows the total revenue, summed from raw amounts and converted only for zero-fraction
     * currencies.
     */
    inner class RevenueHolder(var binding: ListReportRevenueBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(revenue: List<Statistic>) {
            val fraction = ConvertUtil.getCurrencyFraction(
                DataUtil.getCurrenciesList()[currency].code
            )

            val amount = generateTotal(revenue)

            binding.totalLabel.text = ConvertUtil.toAmount(
                amount = if (fraction == 0){
                    ConvertUtil.toZeroFraction(amount)
                } else {
                    amount
                },
                prefix = if (currencyAdapter.list.size > 1 || showCurrency) DataUtil.getCurrenciesList()[currency].symbol else ""
            )
        }

        /**
         * Plain sum of raw stored amounts, with no currency conversion.
         */
        private fun generateTotal(spending: List<Statistic>): Long {
            var total: Long = 0

            for (stat in spending) {
                total += stat.amount
            }

            return total
        }
    }

    /**
     * One revenue category row with an icon, the amount, the percent and a progress bar measured
     * against the revenue total.
     */
    inner class RevenueItemHolder(var binding: ListReportRevenueItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(stat: Statistic, revenue: List<Statistic>) {
            val total = generateTotal(revenue)
            val fraction = ConvertUtil.getCurrencyFraction(
                DataUtil.getCurrenciesList()[currency].code
            )
            val amount = if (fraction == 0){
                ConvertUtil.toZeroFraction(stat.amount)
            } else {
                stat.amount
            }
            // Type 2 revenue is shown as transfer in, with transfer icons. Every row is tinted
            // with the income colour.
            val type = stat.type == 2

            binding.bgImageView.setImageResource(
                if (type) {
                    R.drawable.ic_transfer_bg
                } else {
                    DataUtil.CATEGORY_ICON[stat.icon]!!.second
                }
            )
            ViewUtil.setImageTint(binding.bgImageView, ConvertUtil.toColor(R.attr.colorIncome, context))

            binding.fgImageView.setImageResource(
                if (type) {
                    R.drawable.ic_transfer_in
                } else {
                    DataUtil.CATEGORY_ICON[stat.icon]!!.first
                }
            )

            binding.categoryLabel.text = if (type) {
                context.resources.getString(R.string.transfer_in)
            } else {
                stat.getCategoryName(context)
            }

            binding.amountLabel.text = ConvertUtil.toAmount(
                amount = amount,
                prefix = if (currencyAdapter.list.size > 1 || showCurrency) DataUtil.getCurrenciesList()[currency].symbol else ""
            )
            binding.percentLabel.text = ConvertUtil.toFormattedPercent(stat.percent)

            // The bar uses raw amounts cut to Int, so only their ratio matters. For example, a
            // total of 50000 and a stat of 12500 fill a quarter of the bar.
            binding.progressBar.max = total.toInt()
            binding.progressBar.progress = stat.amount.toInt()
            binding.progressBar.progressTintList = ColorStateList.valueOf(ConvertUtil.toColor(R.attr.colorIncome, context))
        }

        /**
         * Same raw sum as RevenueHolder, repeated because the two holders are separate classes.
         */
        private fun generateTotal(spending: List<Statistic>): Long {
            var total: Long = 0

            for (stat in spending) {
                total += stat.amount
            }

            return total
        }
    }

    /**
     * Static header above the top records.
     */
    class SpendingHeaderHolder(var binding: ListReportSpendingHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * One top record row. Its tint and currency come from the record's own book, not from the
     * selected currency.
     */
    inner class SpendingRecordHolder(var binding: ListReportSpendingItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            record: Record
        ) {
            val isTransfer = record.type == 2

            binding.bgImageView.setImageResource(
                if (isTransfer) {
                    R.drawable.ic_transfer_bg
                } else {
                    DataUtil.CATEGORY_ICON[record.icon]!!.second
                }
            )

            // The background circle is tinted with the colour attribute DataUtil.COLORS gives for
            // the record's bookColor.
            ViewUtil.setImageTint(binding.bgImageView, ConvertUtil.toColor(DataUtil.COLORS[record.bookColor], context))

            binding.fgImageView.setImageResource(
                if (isTransfer) {
                    R.drawable.ic_transfer_out
                } else {
                    DataUtil.CATEGORY_ICON[record.icon]!!.first
                }
            )

            binding.titleLabel.text = when {
                isTransfer -> {
                    context.resources.getString(R.string.transfer_out)
                }
                else -> {
                    record.getDisplayName(context, showSubcategory)
                }
            }

            // For a transfer, the fee is added to the amount. The symbol comes from the record's
            // bookCurrency index.
            binding.amountLabel.text = ConvertUtil.toAmount(
                amount = if (isTransfer) record.amount + record.fee else record.amount,
                prefix = if (currencyAdapter.list.size > 1 || showCurrency) DataUtil.getCurrenciesList()[record.bookCurrency].symbol else "",
                isExpense = true
            )

            // Full weekday name, then two-digit day, short month and four-digit year.
            binding.detailLabel.text = DateUtil.formatDate(
                date = ConvertUtil.toDate(record.date),
                format = "EEEE, dd MMM yyyy"
            )

            // The memo is wrapped in quotes, and its line is hidden when the memo is empty.
            binding.noteLabel.text = if (record.memo.isEmpty()) {
                ""
            } else {
                "\"${record.memo}\""
            }
            binding.noteLabel.visibility = if (record.memo.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The icon strip appears when the record has any note, image or location. Each small
            // icon below then shows only for its own attachment.
            binding.iconView.visibility = if (
                record.note.isEmpty() &&
                record.localImage.isEmpty() &&
                record.image.isEmpty() &&
                record.location.isEmpty()
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.imageIconView.visibility = if (
                record.localImage.isEmpty() &&
                record.image.isEmpty()
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.locationIconView.visibility = if (
                record.location.isEmpty()
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.noteIconView.visibility = if (
                record.note.isEmpty()
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // The listener is replaced on each bind, so a recycled row always reports the id of
            // the record it currently shows.
            binding.root.setOnClickListener {
                onItemClick?.invoke(
                    record.id
                )
            }
        }
    }

    /**
     * Writes growth figures with plain toString, with no currency or percent formatting.
     */
    class GrowthHolder(var binding: ListReportGrowthBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            growth: ReportSummary
        ) {
            binding.incomeLabel.text = growth.income.toString()
            binding.expenseLabel.text = growth.expense.toString()
        }
    }

    /**
     * Shows the daily spending bar chart with labels for the highest day and the average.
     */
    inner class SpendingGraphHolder(var binding: ListReportSpendingGraphBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(stats: List<StatisticDate>) {
            binding.currencyLabel.text = "${DataUtil.getCurrenciesList()[currency].code}(${DataUtil.getCurrenciesList()[currency].symbol})"
            // The total label shows the single highest bar from getHighest, not the sum.
            binding.totalLabel.text = ConvertUtil.toAmount(
                amount = getHighest(stats),
                prefix = if (currencyAdapter.list.size > 1 || showCurrency) DataUtil.getCurrenciesList()[currency].symbol else "",
                isExpense = true
            )

            // The average divides by every slot in the period, empty ones included. For example, a
            // 30-day month totalling 90000 averages 3000.
            val maxDay = when (mode) {
                DataUtil.DateMode.QUARTER -> 3
                DataUtil.DateMode.YEAR -> 12
                DataUtil.DateMode.MONTH -> CalendarHelper.getMonthDays(
                    date
                )
                else -> 12
            }
            binding.averageLabel.text = ConvertUtil.toAmount(
                amount = getAverage(maxDay, stats),
                prefix = if (currencyAdapter.list.size > 1 || showCurrency) DataUtil.getCurrenciesList()[currency].symbol else "",
                isExpense = true
            )

            setLineChart(binding.barChart, stats)
        }

        /**
         * Configures the spending bar chart: a marker tied to the period start, rounded bars, no
         * zoom or drag, a dashed average line, and one bar per day or month.
         */
        fun setLineChart(chart: BarChart, stats: List<StatisticDate>) {
            val marker = BarChartMarker(
                context,
                R.layout.marker_bar_chart
            )
            marker.date = DateUtil.getStartDate(
                mode,
                date,
                Calendar.SUNDAY
            )
            // The marker only distinguishes day bars (MONTH) from month bars, so every other mode
            // is passed as YEAR.
            marker.mode = if (mode == DataUtil.DateMode.MONTH) DataUtil.DateMode.MONTH else DataUtil.DateMode.YEAR
            marker.symbol = if (currencyAdapter.list.size > 1 || showCurrency) DataUtil.getCurrenciesList()[currency].symbol else ""
            marker.isExpense = true

            marker.chartView = chart
            chart.refreshDrawableState()
            chart.marker = marker

            val defaultRenderer = RoundedBarChartRenderer(
                chart,
                chart.animator,
                chart.viewPortHandler
            )
            // A custom renderer draws the bars with rounded ends. It must be set before data is
            // drawn.
            chart.renderer = defaultRenderer

            chart.setPinchZoom(false)
            chart.isDragEnabled = false
            chart.setScaleEnabled(false)
            chart.description.isEnabled = false
            chart.legend.isEnabled = false
            chart.axisRight.isEnabled = false

            val xAxis = chart.xAxis

            xAxis.textColor = ConvertUtil.toColor(attr = R.attr.colorPrimaryText, context = context)
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.isGranularityEnabled = true
            xAxis.granularity = 1f
            xAxis.setAvoidFirstLastClipping(true)

            val leftAxis = chart.axisLeft

            leftAxis.textColor = ConvertUtil.toColor(R.attr.colorPrimaryText, context)
            leftAxis.axisMinimum = 0f
            leftAxis.setDrawGridLines(true)
            leftAxis.setDrawAxisLine(false)
            leftAxis.axisLineColor = ConvertUtil.toColor(R.attr.colorSeparator, context)
            leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART

            var maxAmount = 0L

            val maxDay = when (mode) {
                DataUtil.DateMode.QUARTER -> 3
                DataUtil.DateMode.YEAR -> 12
                DataUtil.DateMode.MONTH -> CalendarHelper.getMonthDays(
                    date
                )
                else -> 12
            }

            // Old limit lines are cleared first, so a recycled chart does not collect one average
            // line per bind.
            leftAxis.removeAllLimitLines()

            // The average is converted with toAmountAsFloat so it sits on the same scale as the
            // bar values.
            val avg = ConvertUtil.toAmountAsFloat(getAverage(maxDay, stats))
            val avgLimitLine = LimitLine(avg).apply {
                lineWidth = 1f
                lineColor = ConvertUtil.toColor(R.attr.colorExpense, context)
                enableDashedLine(10f, 10f, 0f)
                labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                label = context.resources.getString(R.string.average_amount, ConvertUtil.toAmount(amount = getAverage(maxDay, stats), prefix = "", isExpense = true))
                textColor = ConvertUtil.toColor(R.attr.colorPrimaryText, context)
            }

            // The line is only added for a positive average, so an empty period shows none.
            if (avg > 0) leftAxis.addLimitLine(avgLimitLine)

            val values1 = mutableListOf<BarEntry>()

            val cal = Calendar.getInstance()
            cal.firstDayOfWeek = Calendar.SUNDAY
            cal.time = DateUtil.getStartDate(
                mode,
                date,
                Calendar.SUNDAY
            )

            // There is one slot per day in month mode and one per month otherwise. Every stat is
            // scanned with no break, so if several stats match a slot, the last one wins.
            for (i in 0 until maxDay) {
                var amount = 0L

                for (stat in stats) {
                    if (mode == DataUtil.DateMode.MONTH) {
                        if (cal.get(Calendar.DATE) == stat.date){
                            amount = stat.amount
                            // maxAmount tracks raw amounts before the zero-fraction step below,
                            // and it sets the axis top.
                            maxAmount = max(maxAmount, amount)
                        }
                    } else {
                        if ((cal.get(Calendar.MONTH) + 1) == stat.date){
                            amount = stat.amount
                            maxAmount = max(maxAmount, amount)
                        }
                    }
                }

                // The calendar moves by one day or one month to match the slot size.
                if (mode == DataUtil.DateMode.MONTH) {
                    cal.add(Calendar.DATE, 1)
                } else {
                    cal.add(Calendar.MONTH, 1)
                }

                val fraction = ConvertUtil.getCurrencyFraction(
                    DataUtil.getCurrenciesList()[this@ReportAdapter.currency].code
                )

                amount = if (fraction == 0){
                    ConvertUtil.toZeroFraction(amount)
                } else {
                    amount
                }

                // x is the slot index. The float value is drawn, and the Long amount is kept as
                // entry data for the marker.
                values1.add(
                    BarEntry(
                        i.toFloat(),
                        ConvertUtil.toAmountAsFloat(amount),
                        amount
                    )
                )
            }

            // The axis top is 25% above the highest raw amount. For example, 80000 gives 100000.
            // An empty chart uses a fixed 100000 so the axis still has a range.
            val y = if (maxAmount == 0L) {
                100000L
            } else {
                BigDecimal(maxAmount).add(
                    BigDecimal(maxAmount).multiply(BigDecimal(0.25))
                ).toLong()
            }
            chart.axisLeft.axisMaximum = ConvertUtil.toAmountAsFloat(y)

            // Labels count days (month mode) or months from the start of the period
            chart.xAxis.valueFormatter = object : ValueFormatter() {
                // The shared calendar is reset to the period start on every call so the offsets do
                // not build up. For example, value 4 in month mode gives day 5 of the month.
                override fun getFormattedValue(value: Float): String {
                    cal.time = DateUtil.getStartDate(mode, date, Calendar.SUNDAY)

                    return if (mode == DataUtil.DateMode.MONTH) {
                        cal.add(Calendar.DATE, value.toInt())
                        cal.get(Calendar.DATE).toString()
                    } else {
                        cal.add(Calendar.MONTH, value.toInt())
                        DateUtil.formatDate(cal.time, "MMM")
                    }
                }
            }
            leftAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Axis labels are whole numbers with no symbol or separators.
                    return value.toLong().toString()
                }
            }

            // A recycled chart keeps its dataset and only swaps the values and colour, so the data
            // objects are not rebuilt.
            if (chart.data != null &&
                (chart.data as BarData).dataSetCount > 0) {
                var set = (chart.data as BarData).getDataSetByIndex(0) as BarDataSet?
                set!!.color = ConvertUtil.toColor(R.attr.colorExpense, context)
                set.values = values1

                set.notifyDataSetChanged()

                (chart.data as BarData).barWidth = when (mode) {
                    DataUtil.DateMode.YEAR,
                    DataUtil.DateMode.CUSTOM, DataUtil.DateMode.DAY, DataUtil.DateMode.WEEK, DataUtil.DateMode.ALL -> 0.35f

                    DataUtil.DateMode.MONTH -> {
                        0.5f
                    }
                    DataUtil.DateMode.QUARTER -> {
                        0.2f
                    }
                }

                (chart.data as BarData).notifyDataChanged()
                chart.notifyDataSetChanged()
            } else {
                // First bind: one dataset with icons and values off, wrapped in BarData with the
                // width set by mode.
                var set = BarDataSet(values1,  "set")
                set.color = ConvertUtil.toColor(R.attr.colorExpense, context)
                set.setDrawIcons(false)
                set.setDrawValues(false)

                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(set)

                val lineData = BarData(dataSets)
                lineData.setValueTextSize(10f)

                lineData.barWidth = when (mode) {
                    DataUtil.DateMode.YEAR,
                    DataUtil.DateMode.CUSTOM, DataUtil.DateMode.DAY, DataUtil.DateMode.WEEK, DataUtil.DateMode.ALL -> 0.35f

                    DataUtil.DateMode.MONTH -> {
                        0.5f
                    }
                    DataUtil.DateMode.QUARTER -> {
                        0.2f
                    }
                }

                chart.data = lineData
            }
        }

        /**
         * Starts from 0, so negative amounts never become the maximum. The conversion is applied
         * after the maximum is found.
         */
        private fun getHighest(stats: List<StatisticDate>): Long {
            var max = 0L

            for (stat in stats) {
                max = max(max, stat.amount)
            }

            val fraction = ConvertUtil.getCurrencyFraction(
                DataUtil.getCurrenciesList()[currency].code
            )

            return if (fraction == 0){
                ConvertUtil.toZeroFraction(max)
            } else {
                max
            }
        }

        /**
         * Integer division truncates. For example, 100 over 30 slots gives 3. maxDay is 3, 12 or
         * the number of days in the month, so it is never 0 in these paths.
         */
        private fun getAverage(maxDay: Int, stats: List<StatisticDate>): Long {
            val amount = (getTotal(stats) / maxDay)

            val fraction = ConvertUtil.getCurrencyFraction(
                DataUtil.getCurrenciesList()[currency].code
            )

            return if (fraction == 0){
                ConvertUtil.toZeroFraction(amount)
            } else {
                amount
            }
        }

        /**
         * Raw sum of the daily amounts, used only by getAverage.
         */
        private fun getTotal(stats: List<StatisticDate>): Long {
            var total: Long = 0

            for (stat in stats) {
                total += stat.amount
            }

            return total
        }
    }

    /**
     * One month row showing income, expense and balance for a quarter or year report.
     */
    inner class IncomeExpenseItemHolder(var binding: ListReportIncomeExpenseItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            stat: ReportBalanceSummary
        ) {
            val cal = Calendar.getInstance()
            cal.firstDayOfWeek = Calendar.SUNDAY
            cal.time = date
            // Only the month comes from the stat. Year comes from the date property, and the day
            // is set to the first so that setting the month never rolls into the next one.
            cal.set(Calendar.DAY_OF_MONTH, 1)
            cal.set(Calendar.MONTH, stat.date - 1)

            // MMM gives the short month name of the rebuilt calendar date.
            binding.dateLabel.text = DateUtil.formatDate(
                cal.time,
                "MMM"
            )
            val fraction = ConvertUtil.getCurrencyFraction(
                DataUtil.getCurrenciesList()[currency].code
            )

            binding.incomeLabel.text = ConvertUtil.toAmount(
                amount = if (fraction == 0) ConvertUtil.toZeroFraction(stat.income) else stat.income,
                prefix = if (currencyAdapter.list.size > 1 || showCurrency) DataUtil.getCurrenciesList()[currency].symbol else ""
            )
            binding.expenseLabel.text = ConvertUtil.toAmount(
                amount = if (fraction == 0) ConvertUtil.toZeroFraction(stat.expense) else stat.expense,
                prefix = if (currencyAdapter.list.size > 1 || showCurrency) DataUtil.getCurrenciesList()[currency].symbol else ""
            )
            // The balance comes from the stat's total, converted the same way as income and
            // expense.
            binding.balanceLabel.text = ConvertUtil.toAmount(
                amount = if (fraction == 0) ConvertUtil.toZeroFraction(stat.total) else stat.total,
                prefix = if (currencyAdapter.list.size > 1 || showCurrency) DataUtil.getCurrenciesList()[currency].symbol else ""
            )
        }
    }

    /**
     * Grouped monthly income and expense chart for quarter and year reports.
     */
    inner class IncomeExpenseHolder(var binding: ListReportIncomeExpenseGraphBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(stats: List<ReportBalanceSummary>) {
            binding.currencyLabel.text = "${DataUtil.getCurrenciesList()[currency].code}(${DataUtil.getCurrenciesList()[currency].symbol})"

            setBarChart(binding.barChart, stats)
        }

        /**
         * Builds two datasets, income first and expense second, with one value per month, then
         * groups them so each month holds an income bar and an expense bar side by side.
         */
        fun setBarChart(chart: BarChart, stats: List<ReportBalanceSummary>) {
            val marker = IncomeExpenseChartMarker(
                context,
                R.layout.marker_bar_chart
            )
            marker.date = DateUtil.getStartDate(
                mode,
                date,
                Calendar.SUNDAY
            )
            marker.symbol = if (currencyAdapter.list.size > 1 || showCurrency) DataUtil.getCurrenciesList()[currency].symbol else ""
            marker.chartView = chart
            chart.refreshDrawableState()
            chart.marker = marker
            chart.setPinchZoom(false)
            chart.isDragEnabled = false
            chart.setScaleEnabled(false)
            chart.description.isEnabled = false
            chart.legend.isEnabled = false
            chart.axisRight.isEnabled = false

            val xAxis = chart.xAxis

            xAxis.textColor = ConvertUtil.toColor(attr = R.attr.colorPrimaryText, context = context)
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            xAxis.setCenterAxisLabels(true)
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.isGranularityEnabled = true
            xAxis.granularity = 1f

            val leftAxis = chart.axisLeft

            leftAxis.textColor = ConvertUtil.toColor(R.attr.colorPrimaryText, context)
            leftAxis.axisMinimum = 0f
            leftAxis.setDrawGridLines(true)
            leftAxis.setDrawAxisLine(true)
            leftAxis.axisLineColor = ConvertUtil.toColor(R.attr.colorSeparator, context)
            leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART

            var maxAmount = 0L

            // Three months for a quarter and twelve otherwise. getList only emits this chart for
            // those two modes.
            val maxDay = when (mode) {
                DataUtil.DateMode.QUARTER -> 3
                DataUtil.DateMode.YEAR -> 12
                else -> 12
            }

            val values1 = mutableListOf<BarEntry>()
            val values2 = mutableListOf<BarEntry>()

            val cal = Calendar.getInstance()
            cal.firstDayOfWeek = Calendar.SUNDAY
            cal.time = DateUtil.getStartDate(
                mode,
                date,
                Calendar.SUNDAY
            )

            for (i in 0 until maxDay) {
                var income = 0L
                var expense = 0L

                for (summary in stats) {
                    // Calendar.MONTH is 0-based, so 1 is subtracted from the stat's 1-based month
                    // before comparing.
                    if (cal.get(Calendar.MONTH) == summary.date - 1){
                        income = summary.income
                        expense = summary.expense

                        // maxAmount covers both series, so the taller of income and expense sets
                        // the scale.
                        maxAmount = max(expense, max(income, maxAmount))
                    }
                }

                // The calendar is advanced before the conversion, while the current slot's values
                // are already held in income and expense.
                cal.add(Calendar.MONTH, 1)

                val fraction = ConvertUtil.getCurrencyFraction(
                    DataUtil.getCurrenciesList()[this@ReportAdapter.currency].code
                )

                income = if (fraction == 0){
                    ConvertUtil.toZeroFraction(income)
                } else {
                    income
                }

                expense = if (fraction == 0){
                    ConvertUtil.toZeroFraction(expense)
                } else {
                    expense
                }

                // Both series use x = i. groupBars moves them into place side by side later.
                values1.add(
                    BarEntry(
                        i.toFloat(),
                        ConvertUtil.toAmountAsFloat(income),
                        income
                    )
                )

                values2.add(
                    BarEntry(
                        i.toFloat(),
                        ConvertUtil.toAmountAsFloat(expense),
                        expense
                    )
                )
            }

            // Written to the field directly, so the axis range is not marked as custom
            leftAxis.mAxisMaximum = if (maxAmount == 0L){
                0f
            } else {
                // 20% headroom above the tallest raw bar. For example, 50000 gives 60000.
                maxAmount * 1.2f
            }

            // Labels show month names counted from the start of the period
            chart.xAxis.valueFormatter = object : ValueFormatter() {
                // With centred labels the value falls mid-group, for example 1.5, and toInt gives
                // month offset 1 from the period start.
                override fun getFormattedValue(value: Float): String {
                    cal.time = DateUtil.getStartDate(mode, date, Calendar.SUNDAY)
                    cal.add(Calendar.MONTH, value.toInt())

                    return DateUtil.formatDate(cal.time, "MMM")
                }
            }
            leftAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return value.toLong().toString()
                }
            }

            // A recycled chart reuses the two sets created in the else branch, where index 0 is
            // income and index 1 is expense.
            if (chart.data != null && chart.barData.dataSetCount > 0) {
                val set1 = chart.barData.getDataSetByIndex(0) as BarDataSet
                val set2 = chart.barData.getDataSetByIndex(1) as BarDataSet

                set2.values = values2
                set1.values = values1

                set2.notifyDataSetChanged()
                set1.notifyDataSetChanged()
            } else {
                val set1 = BarDataSet(values1,  "income")
                set1.color = ConvertUtil.toColor(R.attr.colorIncome, context)
                set1.setDrawIcons(false)
                set1.setDrawValues(false)

                val set2 = BarDataSet(values2,  "expense")
                set2.color = ConvertUtil.toColor(R.attr.colorExpense, context)
                set2.setDrawIcons(false)
                set2.setDrawValues(false)

                val dataSets = ArrayList<IBarDataSet>()
                dataSets.add(set1)
                dataSets.add(set2)

                chart.data = BarData(dataSets)
            }

            // The bar width must be set before getGroupWidth and groupBars. Each group is 2 ×
            // (0.35 + 0.05) + 0.2 = 1.0, so every month takes exactly one x unit.
            chart.barData.barWidth = 0.35f

            chart.xAxis.axisMinimum = 0f

            // With a group width of 1.0, the x axis spans 0 to maxDay, for example 0 to 12 for a
            // year.
            chart.xAxis.axisMaximum = 0f + chart.barData.getGroupWidth(0.2f, 0.05f) * maxDay

            chart.xAxis.setCenterAxisLabels(true)
            chart.xAxis.labelCount = maxDay
            // Moves each pair of bars into its group starting at x = 0, with 0.2 between groups
            // and 0.05 between the two bars.
            chart.groupBars(0f, 0.2f, 0.05f)

            // Redraws the chart, because the grouping and axis changes do not refresh it on their
            // own.
            chart.invalidate()
        }
    }
}
