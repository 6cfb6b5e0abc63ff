/*
 * Shows one budget in a RecyclerView: a card at position 0 with the amount left, spent, limit and
 * days remaining, then that budget's records grouped under per-day summary rows, or one
 * empty-state row when there are none. Assigning recordList flattens the Record objects into one
 * mixed list of RecordDaySummary and Record, and every position after the card reads that list at
 * position minus one. Nothing is shown until both budget and spent are set. symbol, amountStyle
 * and the show flags are read only at bind time. Clicks on records reach the caller only through
 * the two callback fields.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.BudgetV2
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.database.pojo.RecordDaySummary
import com.pelvato.moneyledgers.databinding.ListBudgetBinding
import com.pelvato.moneyledgers.databinding.ListStatisticSubcategoryEmptyBinding
import com.pelvato.moneyledgers.databinding.ListTransactionHeaderBinding
import com.pelvato.moneyledgers.databinding.ListTransactionItemBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import kotlin.math.abs

/**
 * All configuration fields are plain vars read while binding, so a change appears only in rows
 * bound after it, for example after a notify call.
 */
class BudgetTransactionAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var budget: BudgetV2? = null
    /**
     * A null spent counts as not loaded: getItemCount returns 0 until it is set, even when budget
     * is present.
     */
    var spent: Long? = null
    /**
     * date, dayOfWeek and dayOfMonth are passed unchanged to DateUtil.getBudgetLeftDays, along
     * with the budget type and creation date.
     */
    var dayOfMonth: Int = 0
    var date: Date = Date()
    var dayOfWeek: Int = 1
    var showSubcategory: Boolean = true
    var showBook: Boolean = false
    var showCurrency: Boolean = true
    var amountStyle: DataUtil.AmountStyle = DataUtil.AmountStyle.SUMMARY
    /**
     * Currency symbol for the card and the day summary rows; record rows use their book's currency
     * symbol instead.
     */
    var symbol: String = ""
    var onRecordItemClick: ((String) -> Unit)? = null
    /**
     * Receives the record id, its bookmark flag, its book colour and the pressed view.
     */
    var onRecordLongClick: ((String, Boolean, Int, View) -> Unit)? = null
    /**
     * The incoming list is cast to List<Record>, so it must hold only records. Grouping compares
     * each record only with the current day, so records should arrive sorted by date, or a day
     * that reappears later gets a second summary row.
     */
    var recordList: List<Any> = listOf()
        set(value) {
            // Insert a day summary header before the first record of each day
            val dataList = mutableListOf<Any>()
            if (value.isNotEmpty()) {
                var currentDay: Long? = null
                var currentHeaderIndex = 0
                (value as List<Record>).forEach {
                    // A new day starts at the first record or when the record's date differs from
                    // the current day. Example: records dated Mon, Mon, Tue give summary(Mon),
                    // rec, rec, summary(Tue), rec.
                    if (currentDay == null || !DateUtil.compareSameDate(it.date, currentDay!!)) {
                        currentDay = it.date
                        // Index of this day's summary, kept so later same-day records can reach it
                        // without searching.
                        currentHeaderIndex = dataList.size
                        // The first record's headerAmount goes into income or expense by its type;
                        // the other side starts at 0.
                        val income = if (it.type == DataUtil.RecordType.INCOME.value) it.headerAmount else 0L
                        val expense = if (it.type == DataUtil.RecordType.EXPENSE.value) it.headerAmount else 0L
                        dataList.add(RecordDaySummary(it.date, income, expense))
                    } else {
                        // For later records of the same day, the summary's income and expense are
                        // assigned from this record's headerAmount by type, with 0 on the other
                        // side.
                        val dailyData = dataList[currentHeaderIndex] as RecordDaySummary
                        dailyData.income = if (it.type == DataUtil.RecordType.INCOME.value) it.headerAmount else 0
                        dailyData.expense = if (it.type == DataUtil.RecordType.EXPENSE.value) it.headerAmount else 0
                    }
                    dataList.add(it)
                }
            }
            // An empty input yields an empty list, which getItemCount and getItemViewType turn
            // into the empty-state row.
            field = dataList
        }

    /**
     * These ids only need to be distinct; onCreateViewHolder and onBindViewHolder both branch on
     * them.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_DAILY_SUMMARY = 1
        private const val VIEW_TYPE_RECORD = 2
        private const val VIEW_TYPE_EMPTY_RECORD = 3
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> VIEW_TYPE_HEADER
            // With no records, getItemCount returns 2, so the only position reaching this branch
            // is 1, the empty-state row.
            recordList.isEmpty() -> VIEW_TYPE_EMPTY_RECORD
            // Position 0 is the budget card, so adapter position p maps to recordList[p - 1].
            recordList[position - 1] is RecordDaySummary -> VIEW_TYPE_DAILY_SUMMARY
            else -> VIEW_TYPE_RECORD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                BudgetHolder(ListBudgetBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            VIEW_TYPE_DAILY_SUMMARY -> {
                RecordHeaderHolder(ListTransactionHeaderBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            VIEW_TYPE_RECORD -> {
                RecordHolder(ListTransactionItemBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            else -> {
                // VIEW_TYPE_EMPTY_RECORD lands in this branch.
                EmptyHolder(ListStatisticSubcategoryEmptyBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty-state row has no branch here; its layout is shown as inflated, with no data
        // bound.
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> {
                val header = holder as BudgetHolder
                header.bind(budget)
            }
            VIEW_TYPE_DAILY_SUMMARY -> {
                val footer = holder as RecordHeaderHolder
                footer.bind(recordList[position - 1] as RecordDaySummary)
            }
            VIEW_TYPE_RECORD -> {
                val item = holder as RecordHolder
                val record = recordList[position - 1] as Record
                item.bind(record)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (budget == null || spent == null) {
            0
        } else {
            if (recordList.isEmpty()) {
                // The card plus one empty-state row.
                1 + 1
            } else {
                1 + recordList.size
            }
        }
    }

    inner class BudgetHolder(val binding: ListBudgetBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(budget: BudgetV2?) {
            budget?.let { budget_it ->
                val spent_it = spent ?: 0L
                // Example: amount 50000 and spent 62000 give left -12000. That switches the label
                // to overspent, colours it with colorExpense and shows the overspent icon.
                val left = budget_it.amount - spent_it
                val daysLeft = DateUtil.getBudgetLeftDays(date, budget_it.type, ConvertUtil.toDate(budget_it.creationDate), dayOfWeek, dayOfMonth)
                binding.apply {
                    // Positive counts read as days remaining, with a singular string for exactly
                    // 1. -1 uses the singular completed string. 0 and anything below -1 use the
                    // plural completed string with the absolute value, so -3 shows 3.
                    dayLabel.text = when {
                        daysLeft > 0 -> {
                            if (daysLeft == 1) context.getString(R.string.day_left_to_spent)
                            else context.getString(R.string.days_left_to_spent, daysLeft)
                        }
                        daysLeft == -1 -> {
                            context.getString(R.string.completed_day_ago)
                        }
                        else -> {
                            context.getString(R.string.completed_days_ago, abs(daysLeft))
                        }
                    }
                    amountLabel.text = ConvertUtil.toBudgetAmount(left, symbol)
                    spentLabel.text = ConvertUtil.toAmount(spent_it, symbol)
                    limitLabel.text = ConvertUtil.toAmount(budget_it.amount, symbol)
                    leftLabel.text = context.resources.getString(if (left < 0) R.string.overspent else R.string.left)
                    leftLabel.setTextColor(ConvertUtil.toColor(if (left < 0) R.attr.colorExpense else R.attr.colorPrimaryDarkText, context))
                    overspentImageView.visibility = if (left < 0) View.VISIBLE else View.GONE
                    // The progress bar takes Int, so the Long amounts are narrowed with toInt.
                    progressBar.setMaxValue(budget_it.amount.toInt())
                    progressBar.setProgressValue(spent_it.toInt())
                    // A budget without a colour falls back to index 0 of DataUtil.COLORS.
                    progressBar.setProgressColor(ConvertUtil.toColor(DataUtil.COLORS[budget_it.color ?: 0], context))
                }
            }
        }
    }

    inner class RecordHolder(val binding: ListTransactionItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(it: Record) {
            // With showCurrency off, the main amount is formatted with an empty symbol.
            val recordCurrency = if (showCurrency) (DataUtil.currenciesList[it.bookCurrency]).symbol else ""
            binding.apply {
                bgImageView.setImageResource(DataUtil.CATEGORY_ICON[it.icon].second)
                // The icon background is tinted with the budget's colour, so every record row in
                // this list shares one tint.
                ViewUtil.setImageTint(bgImageView, ConvertUtil.toColor(DataUtil.COLORS[budget?.color ?: 0], context))
                fgImageView.setImageResource(DataUtil.CATEGORY_ICON[it.icon].first)
                titleLabel.text = it.getDisplayName(context, showSubcategory)
                bookLabel.visibility = (if (showBook) View.VISIBLE else View.GONE)
                bookLabel.text = it.bookName
                // Visibility and text are set on every bind because rows are recycled; a reused
                // row would otherwise keep the previous record's state.
                noteLabel.visibility = if (it.memo.isEmpty()) View.GONE else View.VISIBLE
                noteLabel.text = "\"${it.memo}\""
                amountLabel.setTextColor(ConvertUtil.toColor(if (it.type == DataUtil.RecordType.EXPENSE.value) R.attr.colorExpense else R.attr.colorIncome, context))

                var amount = ConvertUtil.toAmount(it.amount, recordCurrency, it.type == DataUtil.RecordType.EXPENSE.value)
                // Append the amount converted back to the record's original currency
                if (it.currency >= 0) {
                    val recordCurrencyOrigin = DataUtil.currenciesList[it.currency]
                    val fraction = ConvertUtil.getCurrencyFraction(recordCurrencyOrigin.code)
                    // The amount is divided by 100, then divided by rate, rounded HALF_EVEN to the
                    // currency's fraction digits, then multiplied by 100. Example: amount 15000,
                    // rate 1.5, two fraction digits gives 150 / 1.5 = 100.00, then 10000. A rate
                    // of zero makes divide throw ArithmeticException.
                    val ori = BigDecimal(it.amount)
                            .divide(BigDecimal(100))
                            .divide(BigDecimal(it.rate.toDouble()), fraction, RoundingMode.HALF_EVEN)
                            .multiply(BigDecimal(100))
                            .toLong()
                    amount += "\n" + ConvertUtil.toAmount(ori, recordCurrencyOrigin.symbol, it.type == DataUtil.RecordType.EXPENSE.value)
                }
                amountLabel.text = amount
                // The icon container is visible when at least one of the image, location, bookmark
                // or note indicators below is visible.
                iconView.visibility = if (it.localImage.isEmpty() && it.image.isEmpty() && it.location.isEmpty() && it.note.isEmpty() && !it.isBookmark) View.GONE else View.VISIBLE
                imageIconView.visibility = if (it.localImage.isEmpty() && it.image.isEmpty()) View.GONE else View.VISIBLE
                locationIconView.visibility = if (it.location.isEmpty()) View.GONE else View.VISIBLE
                bookmarkIconView.visibility = if (it.isBookmark) View.VISIBLE else View.GONE
                noteIconView.visibility = if (it.note.isEmpty()) View.GONE else View.VISIBLE
                // Listeners are replaced on every bind, so a recycled row reports the id of the
                // record it now shows.
                root.setOnClickListener { _ ->
                    onRecordItemClick?.invoke(it.id)
                }
                root.setOnLongClickListener { view ->
                    onRecordLongClick?.invoke(it.id, it.isBookmark, it.bookColor, view)
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    true
                }
            }
        }
    }

    inner class RecordHeaderHolder(val binding: ListTransactionHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(dailySummary: RecordDaySummary) {
            binding.apply {
                dayLabel.text = dailySummary.day
                weekLabel.text = dailySummary.weekDay
                monthLabel.text = dailySummary.monthYear
                totalLabel.text = ConvertUtil.toAmount(dailySummary.total, symbol)
                incomeLabel.text = ConvertUtil.toAmount(dailySummary.income, symbol)
                // The true flag matches the one passed for expense records in RecordHolder.
                expenseLabel.text = ConvertUtil.toAmount(dailySummary.expense, symbol, true)
                // BALANCE shows only the day's total; any other style shows income and expense
                // instead.
                totalLabel.visibility = if (amountStyle == DataUtil.AmountStyle.BALANCE) View.VISIBLE else View.GONE
                incomeLabel.visibility = if (amountStyle != DataUtil.AmountStyle.BALANCE) View.VISIBLE else View.GONE
                expenseLabel.visibility = if (amountStyle != DataUtil.AmountStyle.BALANCE) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Nested rather than inner because it reads no adapter state; onBindViewHolder never binds it.
     */
    class EmptyHolder(val binding: ListStatisticSubcategoryEmptyBinding) : RecyclerView.ViewHolder(binding.root)
}
