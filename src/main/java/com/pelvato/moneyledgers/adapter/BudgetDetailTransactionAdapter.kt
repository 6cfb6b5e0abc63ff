/*
 * Feeds a RecyclerView that shows one budget category's detail. Position 0 holds a budget summary
 * row. After it come the category's records split into day groups, or a single empty-state row
 * when there are no records. Callers assign Record lists to recordList, whose setter interleaves
 * RecordDaySummary headers, so every later lookup reads recordList at position minus one.
 * getItemViewType picks the row kind from that offset list, onCreateViewHolder inflates the
 * matching binding and onBindViewHolder hands the element to the holder's bind. The remaining
 * mutable fields are read only while binding, so rows show them only if they are set before the
 * rows are bound.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.BudgetCategoryV2
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.database.pojo.RecordDaySummary
import com.pelvato.moneyledgers.databinding.ListBudgetDetailRecordBinding
import com.pelvato.moneyledgers.databinding.ListStatisticSubcategoryEmptyBinding
import com.pelvato.moneyledgers.databinding.ListTransactionHeaderBinding
import com.pelvato.moneyledgers.databinding.ListTransactionItemBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DataUtil.AmountStyle
import com.pelvato.moneyledgers.util.DataUtil.RecordType
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

import kotlin.math.abs

class BudgetDetailTransactionAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Invoked with the clicked record's id; while null, clicks do nothing.
     */
    var onRecordItemClick: ((String) -> Unit)? = null

    /**
     * Receives the record id, its bookmark flag, its bookColor and the pressed view; the long
     * press is consumed even while this is null.
     */
    var onRecordLongClick: ((String, Boolean, Int?, View) -> Unit)? = null

    // Records are grouped by day, each group preceded by its RecordDaySummary header
    var recordList: List<Any> = emptyList()
        set(value) {
            // Built fresh on each assignment, so headers from a previous list never carry over; an
            // empty input stores an empty list, which getItemCount turns into the empty-state row.
            val combinedList = mutableListOf<Any>()
            if (value.isNotEmpty()) {
                var date: Long? = null
                var header: RecordDaySummary? = null
                // Every element must be a Record, since each is read through Record properties.
                for (item in (value as List<Record>)) {
                    // Only the previous record's date is compared, so records of one day share a
                    // header only when they are adjacent; dates D1, D2, D1 give three headers.
                    if (date == null || !DateUtil.compareSameDate(item.date, date)) {
                        date = item.date
                        // The new header starts with the opening record's headerAmount as income
                        // or expense according to its type; a record of any other type starts both
                        // totals at 0.
                        header = RecordDaySummary(date,
                                if (item.type == RecordType.INCOME.value) item.headerAmount else 0L,
                                if (item.type == RecordType.EXPENSE.value) item.headerAmount else 0L
                        )
                        combinedList.add(header)
                    } else if (header != null) {
                        // The header is already in combinedList, so adding to it here updates the
                        // shown totals in place; RecordDaySummary's setters add the assigned value.
                        // Records of any other type add nothing to either total.
                        header.income = if (item.type == RecordType.INCOME.value) item.headerAmount else 0L
                        header.expense = if (item.type == RecordType.EXPENSE.value) item.headerAmount else 0L
                    }
                    // Every record follows its header, so three records spread over two days
                    // become five elements.
                    combinedList.add(item)
                }
            }
            field = combinedList
        }

    /**
     * While null, the summary row is left unbound.
     */
    var budgetCategory: BudgetCategoryV2? = null

    var date:Date = Date() //Used to calculate how many days left to spend

    /**
     * Currency symbol for the summary row and the day headers; record rows compute their own.
     */
    var symbol: String = ""

    /**
     * dayOfWeek, dayOfMonth, creationDate and period go with date into DateUtil.getBudgetLeftDays
     * to produce the countdown in the summary row.
     */
    var dayOfWeek:Int = 1

    var dayOfMonth:Int = 0

    var creationDate:Date = Date()

    var period:Int = 2

    /**
     * Index into DataUtil.COLORS for the progress bar and the record icon tint; the !! lookups
     * throw for an index the map lacks.
     */
    var color = 0

    /**
     * showSubcategory is passed to Record.getDisplayName; showCurrency set to false blanks the
     * symbol on record amounts.
     */
    var showSubcategory = true
    var showCurrency = true

    /**
     * BALANCE shows only each day header's total; any other style shows income and expense
     * instead.
     */
    var amountStyle: AmountStyle = AmountStyle.SUMMARY
    var showBook : Boolean = false


    //Return 0 for BudgetHolder
    //Return 1 for RecordHeaderHolder
    //Return 2 for RecordHolder
    //Return 3 for EmptyHolder
    override fun getItemViewType(position: Int): Int {
        // Position 0 is always the summary row, so list lookups use position - 1; with an empty
        // list, position 1 is the empty row.
        return when(position) {
            0 -> 0 //Budget header holder
            else -> when {
                recordList.isEmpty() -> 3 //EmptyHolder
                recordList[position - 1] is RecordDaySummary -> 1 //First item on a different day
                else -> 2 //RecordHolder
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                BudgetHolder(ListBudgetDetailRecordBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            1 -> {
                RecordHeaderHolder(ListTransactionHeaderBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            2 -> {
                RecordHolder(ListTransactionItemBinding.inflate(LayoutInflater.from(context), parent, false))
            }
            else -> {
                EmptyHolder(ListStatisticSubcategoryEmptyBinding.inflate(LayoutInflater.from(context), parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 3 is left unbound because the empty layout takes no data.
        when(getItemViewType(position)) {
            0 -> {
                (holder as BudgetHolder).bind()
            }

            1 -> {
                (holder as RecordHeaderHolder).bind(recordList[position - 1] as RecordDaySummary)
            }

            2 -> {
                (holder as RecordHolder).bind(recordList[position - 1] as Record)
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra slot for the summary row; an empty list still reports 2 so the empty row
        // appears under it.
        return if (recordList.isEmpty()) 2 else recordList.size + 1
    }

    class EmptyHolder(val binding: ListStatisticSubcategoryEmptyBinding) : RecyclerView.ViewHolder(binding.root)

    inner class BudgetHolder(val binding: ListBudgetDetailRecordBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            budgetCategory?.let {
                // A result of -1 shows the singular completed text and -3 the plural one with 3; 0
                // also takes the plural completed text, 1 the singular left text and 5 the plural
                // left text with 5.
                val leftDays = DateUtil.getBudgetLeftDays(date,period, creationDate,dayOfWeek,dayOfMonth)
                binding.dayLabel.text = when {
                    leftDays <= 0 -> when(leftDays) {
                        -1 -> context.getString(R.string.completed_day_ago)
                        else -> context.getString(R.string.completed_days_ago,abs(leftDays))
                    }
                    leftDays == 1 -> context.getString(R.string.day_left_to_spent)
                    else -> context.getString(R.string.days_left_to_spent,leftDays)
                }

                // A category with an empty id gets the generic icon and the uncategorized label
                // instead of a CATEGORY_ICON lookup, whose !! throws for an unknown icon key.
                when(it.id) {
                    "" -> {
                        binding.imageView.setImageResource(R.drawable.ic_subcategory)
                        binding.categoryLabel.setText(R.string.uncategorized)
                    }
                    else -> {
                        binding.imageView.setImageResource(DataUtil.CATEGORY_ICON[it.icon]!!.first)
                        binding.categoryLabel.text = it.getCategoryName(context)
                    }
                }

                binding.spentLabel.text = ConvertUtil.toAmount(it.spent, symbol)
                binding.limitLabel.text = ConvertUtil.toAmount(it.amount, symbol)
                // A negative left picks the overspent wording and the expense color; zero or more
                // reads as an amount left, in the secondary text color.
                binding.amountLabel.text = context.resources.getString(
                        if (it.left < 0L) R.string.amount_overspent else R.string.amount_left,
                        ConvertUtil.toBudgetAmount(it.left,symbol))
                binding.amountLabel.setTextColor(ConvertUtil.toColor(when {
                    (it.left < 0L) -> R.attr.colorExpense
                    else -> R.attr.colorSecondaryText
                }, context))
                // spent is drawn against amount as the bar maximum, both narrowed from Long to
                // Int.
                binding.progressBar.setMaxValue(it.amount.toInt())
                binding.progressBar.setProgressValue(it.spent.toInt())
                binding.progressBar.setProgressColor(ConvertUtil.toColor(DataUtil.COLORS[color]!!, context))
            }
        }
    }

    inner class RecordHeaderHolder(val binding: ListTransactionHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(dailySummary: RecordDaySummary) {
            binding.dayLabel.text = dailySummary.day
            binding.weekLabel.text = dailySummary.weekDay
            binding.monthLabel.text = dailySummary.monthYear
            binding.totalLabel.text = ConvertUtil.toAmount(dailySummary.total, symbol)
            binding.incomeLabel.text = ConvertUtil.toAmount(dailySummary.income, symbol)
            binding.expenseLabel.text = ConvertUtil.toAmount(dailySummary.expense, symbol, true)

            binding.totalLabel.visibility = if (amountStyle == AmountStyle.BALANCE) View.VISIBLE else View.GONE
            binding.incomeLabel.visibility = if (amountStyle == AmountStyle.BALANCE) View.GONE else View.VISIBLE
            binding.expenseLabel.visibility = if (amountStyle == AmountStyle.BALANCE) View.GONE else View.VISIBLE
        }
    }

    inner class RecordHolder(val binding: ListTransactionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(record: Record) {
            // Shadows the adapter's symbol: each record uses its own book's currency symbol,
            // looked up by the bookCurrency index.
            val symbol = when {
                showCurrency -> DataUtil.currenciesList[record.bookCurrency].symbol
                else -> ""
            }

            binding.bgImageView.setImageResource(DataUtil.CATEGORY_ICON[record.icon]!!.second)
            ViewUtil.setImageTint(binding.bgImageView, ConvertUtil.toColor(DataUtil.COLORS[color]!!, context))
            binding.fgImageView.setImageResource(DataUtil.CATEGORY_ICON[record.icon]!!.first)
            binding.titleLabel.text = record.getDisplayName(context, showSubcategory)
            binding.bookLabel.visibility = if (showBook) View.VISIBLE else View.GONE
            binding.bookLabel.text = record.bookName
            binding.noteLabel.visibility = if (record.memo.isEmpty()) View.GONE else View.VISIBLE
            binding.noteLabel.text = "\"" + record.memo + "\""
            // Expense records use the expense color; every other type uses the income color.
            binding.amountLabel.setTextColor(ConvertUtil.toColor(when {
                (record.type == RecordType.EXPENSE.value) -> R.attr.colorExpense
                else -> R.attr.colorIncome
            }, context))

            var primaryAmount = ConvertUtil.toAmount(record.amount, symbol, record.type == RecordType.EXPENSE.value)
            // A non-negative currency index adds a second line with the amount converted into that
            // currency.
            if (record.currency >= 0) {
                val currency = DataUtil.currenciesList[record.currency]
                val fraction = ConvertUtil.getCurrencyFraction(currency.code)

                // Amounts are in hundredths: divided by 100, then by rate rounded HALF_EVEN to the
                // currency's fraction digits, then scaled back and truncated; 12345 at rate 1.5
                // with 2 fraction digits gives 82.30 and so 8230, while 0 fraction digits gives 82
                // and 8200. A zero rate makes divide throw ArithmeticException.
                val converted = BigDecimal(record.amount)
                        .divide(BigDecimal(100))
                        .divide(BigDecimal(record.rate.toDouble()), fraction, RoundingMode.HALF_EVEN)
                        .multiply(BigDecimal(100))
                        .toLong()

                primaryAmount = "$primaryAmount\n${ConvertUtil.toAmount(converted, currency.symbol, record.type == RecordType.EXPENSE.value)}"
            }

            binding.amountLabel.text = primaryAmount
            // The indicator strip shows when any of image, location, note or bookmark applies;
            // each icon below is then toggled on its own.
            binding.iconView.visibility = if (record.localImage.isEmpty() and record.image.isEmpty() and record.location.isEmpty() and record.note.isEmpty() and !record.isBookmark) View.GONE else View.VISIBLE
            binding.imageIconView.visibility = if (record.localImage.isEmpty() and record.image.isEmpty()) View.GONE else View.VISIBLE
            binding.locationIconView.visibility = if (record.location.isEmpty()) View.GONE else View.VISIBLE
            binding.bookmarkIconView.visibility = if (record.isBookmark) View.VISIBLE else View.GONE
            binding.noteIconView.visibility = if (record.note.isNotEmpty()) View.VISIBLE else View.GONE
            // Listeners are reassigned on every bind, so a recycled row always reports the record
            // it now shows.
            binding.root.setOnClickListener {
                onRecordItemClick?.invoke(record.id)
            }

            binding.root.setOnLongClickListener {
                onRecordLongClick?.invoke(record.id,record.isBookmark,record.bookColor,it)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
    }
}
