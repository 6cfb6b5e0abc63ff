/*
 * Renders a budget's records as one RecyclerView list made of three row types: an overview row at
 * position 0, a summary row for each day, and a row for each record. Assigning recordList turns a
 * flat list of Record into an interleaved list in which each day's summary comes before that day's
 * records. The view-type, create and bind methods then all read from that one list, shifted by one
 * position to make room for the overview row. Display settings such as symbol, color, showBook,
 * showCurrency and amountStyle are plain fields that are read at bind time, so a change shows up
 * only in rows bound after it.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.database.pojo.RecordDaySummary
import com.pelvato.moneyledgers.databinding.ListBudgetDetailOverviewBinding
import com.pelvato.moneyledgers.databinding.ListTransactionHeaderBinding
import com.pelvato.moneyledgers.databinding.ListTransactionItemBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toAmount
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DataUtil.AmountStyle
import com.pelvato.moneyledgers.util.DataUtil.Companion.CATEGORY_ICON
import com.pelvato.moneyledgers.util.DataUtil.Companion.COLORS
import com.pelvato.moneyledgers.util.DataUtil.Companion.currenciesList
import com.pelvato.moneyledgers.util.DataUtil.RecordType
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.DateUtil.Companion.formatDate
import com.pelvato.moneyledgers.util.ViewUtil.Companion.setImageTint
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

class BudgetDetailRecordAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the grouped list, not the list that was assigned; for records dated Mon, Mon, Tue it
     * stores [Summary(Mon), r1, r2, Summary(Tue), r3].
     */
    var recordList: List<Any> = emptyList()
        set(value) {
            val newList = ArrayList<Any>()
            if (value.isNotEmpty()) {
                var prevDate: Long? = null
                var cursor = 0
                // Every element must be a Record, or the cast fails while iterating; grouping
                // compares each record only with the one before it, so records of one day must be
                // adjacent to share one summary.
                @Suppress("UNCHECKED_CAST")
                for (record in value as List<Record>) {
                    // 将Record项按天整理
                    if (prevDate != null && DateUtil.compareSameDate(record.date, prevDate)) {
                        // cursor is the index of the current day's summary, recorded when that
                        // summary was added.
                        val summary = newList[cursor] as RecordDaySummary
                        summary.income = if (record.type == RecordType.INCOME.value) record.headerAmount else 0L
                        summary.expense = if (record.type == RecordType.EXPENSE.value) record.headerAmount else 0L
                    } else {
                        with(record.date) {
                            prevDate = this
                        }
                        // Saved before the add, so it equals the index the new summary will
                        // occupy.
                        cursor = newList.size
                        newList.add(RecordDaySummary(
                                prevDate!!,
                                if (record.type == RecordType.INCOME.value) record.headerAmount else 0L,
                                if (record.type == RecordType.EXPENSE.value) record.headerAmount else 0L
                        ))
                    }

                    // Each record is added after its day's summary, whether or not a new summary
                    // was just created.
                    newList.add(record)
                }
            }
            field = newList
        }
    var date: Date = Date()
    var symbol: String = ""

    var color: Int = 0
    var showBook = false
    var showSubcategory = true
    var showCurrency = true
    var amountStyle: DataUtil.AmountStyle = AmountStyle.SUMMARY
    var onRecordItemClick: ((String) -> Unit)? = null
    var onRecordLongClick: ((String, Boolean, Int, View) -> Unit)? = null

    /**
     * The extra one is the overview row, so an empty list shows nothing at all, not even the
     * overview.
     */
    override fun getItemCount(): Int = when (recordList.isNotEmpty()) {
        true -> recordList.size + 1
        false -> 0
    }

    /**
     * 0 is the overview, 1 a day summary and 2 a record; list lookups use position - 1 because of
     * the overview row.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> 0
        else -> when (recordList[position - 1]) {
            is RecordDaySummary -> 1
            else -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderHolder(ListBudgetDetailOverviewBinding.inflate(LayoutInflater.from(context), parent, false))
            1 -> RecordHeaderHolder(ListTransactionHeaderBinding.inflate(LayoutInflater.from(context), parent, false))
            else -> RecordHolder(ListTransactionItemBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Uses recordList[position] with position 0, which is always the first day's summary
            // because the setter starts every non-empty list with one, so the overview shows that
            // summary's expense.
            0 -> (holder as HeaderHolder).bind(
                    if (recordList.isEmpty()) {
                        0L
                    } else {
                        ((recordList[position] as? RecordDaySummary)?.expense ?: 0L)
                    }
            )
            1 -> (holder as RecordHeaderHolder).bind(recordList[position - 1] as RecordDaySummary)
            2 -> (holder as RecordHolder).bind(recordList[position - 1] as Record)
        }
    }

    inner class HeaderHolder(val binding: ListBudgetDetailOverviewBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(amount: Long) {
            binding.run {
                // Uses the adapter-wide symbol and date rather than anything from a record.
                expenseLabel.text = amount.toAmount(symbol, true)
                dateLabel.text = formatDate(date, "dd MMM yyyy")
            }
        }
    }

    inner class RecordHeaderHolder(val binding: ListTransactionHeaderBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(dailySummary: RecordDaySummary) {
            binding.run {
                dayLabel.text = dailySummary.day
                weekLabel.text = dailySummary.weekDay
                monthLabel.text = dailySummary.monthYear
                totalLabel.text = dailySummary.total.toAmount(symbol)
                incomeLabel.text = dailySummary.income.toAmount(symbol)
                expenseLabel.text = dailySummary.expense.toAmount(symbol, true)

                // With BALANCE only the total is shown; every other style shows income and expense
                // and hides the total.
                totalLabel.visibility = if (amountStyle == AmountStyle.BALANCE) View.VISIBLE else View.GONE
                incomeLabel.visibility = if (amountStyle == AmountStyle.BALANCE) View.GONE else View.VISIBLE
                expenseLabel.visibility = if (amountStyle == AmountStyle.BALANCE) View.GONE else View.VISIBLE
            }
        }
    }

    inner class RecordHolder(val binding: ListTransactionItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(record: Record) {
            // Shadows the adapter's symbol with the record's book currency, or with an empty
            // string when showCurrency is false.
            val symbol = if (showCurrency) currenciesList[record.bookCurrency].symbol else ""

            binding.run {
                bgImageView.setImageResource(CATEGORY_ICON[record.icon].second)
                // The tint comes from the adapter-wide color index, so every record row gets the
                // same background color.
                bgImageView.setImageTint(COLORS[color].toColor(context))
                fgImageView.setImageResource(CATEGORY_ICON[record.icon].first)
                titleLabel.text = record.getDisplayName(context, showSubcategory)
                bookLabel.visibility = if (showBook) View.VISIBLE else View.GONE
                bookLabel.text = record.bookName
                noteLabel.visibility = if (record.memo.isEmpty()) View.GONE else View.VISIBLE
                noteLabel.text = "\"${record.memo}\""
                amountLabel.setTextColor(
                        (if (record.type == RecordType.EXPENSE.value) R.attr.colorExpense else R.attr.colorIncome).toColor(context))
                var amountText = record.amount.toAmount(symbol, record.type == RecordType.EXPENSE.value)
                // A non-negative currency index adds a second line that shows the amount converted
                // into that currency.
                if (record.currency >= 0) {
                    val currency = currenciesList[record.currency]
                    val precision = ConvertUtil.getCurrencyFraction(currency.code)
                    // Amounts are handled as hundredths: 1050 becomes 10.50, which is divided by
                    // the rate at the currency's fraction digits with HALF_EVEN and then scaled
                    // back; with rate 2 and 2 digits the result is 5.25, giving 525, while with 0
                    // digits 5.25 rounds to 5, giving 500.
                    val convertAmount = BigDecimal(record.amount)
                            .divide(BigDecimal(100))
                            .divide(BigDecimal(record.rate.toDouble()), precision, RoundingMode.HALF_EVEN)
                            .multiply(BigDecimal(100))
                            .toLong()
                    amountText += "\n${convertAmount.toAmount(currency.symbol, record.type == RecordType.EXPENSE.value)}"
                }
                amountLabel.text = amountText

                // The icon strip is shown when at least one of the individual icons below will be
                // visible.
                iconView.visibility = if (record.localImage.isNotEmpty() || record.image.isNotEmpty()
                        || record.location.isNotEmpty() || record.note.isNotEmpty() || record.isBookmark
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                imageIconView.visibility = if (record.localImage.isEmpty() && record.image.isEmpty()) View.GONE else View.VISIBLE
                locationIconView.visibility = if (record.location.isEmpty()) View.GONE else View.VISIBLE
                bookmarkIconView.visibility = if (record.isBookmark) View.VISIBLE else View.GONE
                noteIconView.visibility = if (record.note.isNotEmpty()) View.VISIBLE else View.GONE

                // Listeners are set again on every bind, so they always capture the record
                // currently bound to this holder.
                root.setOnClickListener {
                    onRecordItemClick?.invoke(record.id)
                }
                root.setOnLongClickListener {
                    onRecordLongClick?.invoke(record.id, record.isBookmark, record.bookColor, it)
                    // Returning true consumes the long press, so the click listener is not also
                    // triggered.
                    true
                }
            }
        }
    }

}
