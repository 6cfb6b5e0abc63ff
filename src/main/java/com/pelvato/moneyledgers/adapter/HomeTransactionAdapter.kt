/*
 * Builds the rows of a transaction list screen. It shows an overview summary, an optional
 * pending-transactions row, and one day header before each day's records, or a single empty row
 * when there are no records. generateList turns recordList, summary and numberOfPendingTransaction
 * into a mixed list of objects, but it only returns that list. Rows appear once the result is
 * assigned to list, which getItemCount, getItemViewType and onBindViewHolder read. Each element's
 * runtime class picks a view type and its inner holder. The holders read the adapter's shared
 * fields (symbol, color, carryOver, amountStyle, flags) at bind time, so a change to those fields
 * shows only on rows that bind again.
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
import com.pelvato.moneyledgers.database.pojo.RecordSummary
import com.pelvato.moneyledgers.databinding.ListPendingTransactionBinding
import com.pelvato.moneyledgers.databinding.ListTransactionEmptyBinding
import com.pelvato.moneyledgers.databinding.ListTransactionHeaderBinding
import com.pelvato.moneyledgers.databinding.ListTransactionItemBinding
import com.pelvato.moneyledgers.databinding.ListTransactionOverviewBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil

import java.math.BigDecimal
import java.math.RoundingMode

class HomeTransactionAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row source for the adapter. Elements are a RecordSummary, RecordDaySummary, Record, Int
     * (pending count) or the record List itself (empty marker), and the class of each element
     * decides its view type.
     */
    var list = listOf<Any>()
    /**
     * Input to generateList. Grouping compares each record only with the last day seen, so records
     * of one day share a single header only when they are adjacent in this list.
     */
    var recordList: List<Record>? = null

    // Summary
    var summary: RecordSummary? = null
    /**
     * Only a value above zero adds the pending row, and it also takes 56dp away from the computed
     * empty-row height.
     */
    var numberOfPendingTransaction: Int = 0
    var symbol: String = ""
    /**
     * Index into DataUtil.COLORS, used to tint the overview label and every item's background
     * icon.
     */
    var color: Int = 0
    /**
     * Added to the overview balance only when isCarryOver is true. It is always written to the
     * carry-over label, but that label is hidden when isCarryOver is false.
     */
    var carryOver: Long = 0
    var showBook: Boolean = false
    var isCarryOver: Boolean = false
    var showSubcategory: Boolean = true
    var showCurrency: Boolean = true
    /**
     * BALANCE shows only each day's total, and any other style shows the day's income and expense
     * instead.
     */
    var amountStyle: DataUtil.AmountStyle = DataUtil.AmountStyle.SUMMARY
    /**
     * Height of the list in pixels. The empty row is stretched to fill what the rows above it
     * leave of this height.
     */
    var recyclerViewHeight: Int = 0

    var onPendingClick: (() -> Unit)? = null
    var onBalanceClick: (() -> Unit)? = null
    var onItemClick: ((id: String, isTransfer: Boolean) -> Unit)? = null
    var onItemLongClick: ((id: String, bookmark: Boolean, transfer: Boolean, view: View) -> Unit)? =
        null

    /**
     * Returns an empty list when recordList is null. Otherwise element 0 is the overview (summary,
     * or RecordSummary(0, 0) when it is null), followed by the headers and records, or the empty
     * marker.
     */
    fun generateList(): List<Any> {
        val newList = arrayListOf<Any>()

        recordList?.let { list ->
            // Overview
            newList.add(summary ?: RecordSummary(0, 0))

            if (list.isNotEmpty()) {
                var date: Long? = null
                var summaryPosition = 0

                list.forEach {
                    // Same calendar day as the previous record, so the header already stored at
                    // summaryPosition is updated instead of a new header being added.
                    if (date != null && DateUtil.compareSameDate(it.date, date!!)) {
                        val dailySummary: RecordDaySummary = newList[summaryPosition] as RecordDaySummary
                        // Type 2 is a transfer: isReceiver true counts headerAmount as income,
                        // false counts it as expense, and null gives 0 to both. For example,
                        // receiver true with headerAmount 500 gives income 500 and expense 0.
                        if (it.type == 2) {
                            // Transfer
                            dailySummary.income = if (it.isReceiver == true) it.headerAmount else 0
                            dailySummary.expense = if (it.isReceiver == false) it.headerAmount else 0
                        } else {
                            dailySummary.income =
                                if (it.type == DataUtil.RecordType.INCOME.value) it.headerAmount else 0
                            dailySummary.expense =
                                if (it.type == DataUtil.RecordType.EXPENSE.value) it.headerAmount else 0
                        }
                    } else {
                        // New day
                        date = it.date
                        // Index the new header is about to take. With the overview at 0, the first
                        // header lands at 1, and after three records of that day the next header
                        // lands at 5.
                        summaryPosition = newList.size

                        if (it.type == 2) {
                            // Transfer
                            newList.add(
                                RecordDaySummary(
                                    it.date,
                                    if (it.isReceiver == true) it.headerAmount else 0,
                                    if (it.isReceiver == false) it.headerAmount else 0
                                )
                            )
                        } else {
                            newList.add(
                                RecordDaySummary(
                                    it.date,
                                    if (it.type == DataUtil.RecordType.INCOME.value) it.headerAmount else 0,
                                    if (it.type == DataUtil.RecordType.EXPENSE.value) it.headerAmount else 0
                                )
                            )
                        }
                    }

                    // The record goes right after its header, so each header precedes all of its
                    // day's records.
                    newList.add(it)
                }
            } else newList.add(list)

            // Pending
            if (numberOfPendingTransaction > 0) {
                // Inserting at index 1 puts the pending row directly after the overview, before
                // any header or the empty marker. It runs after grouping, so the summaryPosition
                // indices used above are never shifted mid-loop.
                newList.add(1, numberOfPendingTransaction)
            }
        }

        return newList
    }

    /**
     * The numbers 0 to 4 must agree with onCreateViewHolder and onBindViewHolder. Any element not
     * matched here, Record included, falls to 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            list[position] is RecordSummary -> 0
            list[position] is RecordDaySummary -> 1
            list[position] is List<*> -> 4 // Empty view
            list[position] is Int -> 3 // Pending view
            else -> 2 // Record item view
        }
    }

    /**
     * Any view type other than 0 to 3 gets the empty holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val view =
                    ListTransactionOverviewBinding.inflate(LayoutInflater.from(context), parent, false)
                return OverviewHolder(view)
            }
            1 -> {
                val view =
                    ListTransactionHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
                return HeaderHolder(view)
            }
            2 -> {
                val view =
                    ListTransactionItemBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemHolder(view)
            }
            3 -> {
                val view = ListPendingTransactionBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
                return PendingHolder(view)
            }
            else -> {
                val view = ListTransactionEmptyBinding.inflate(LayoutInflater.from(context), parent, false)
                return EmptyHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                (holder as OverviewHolder).bind(list[position] as RecordSummary)
            }
            1 -> {
                (holder as HeaderHolder).bind(list[position] as RecordDaySummary)
            }
            2 -> {
                (holder as ItemHolder).run {
                    // Type 2 is also the fallback for unrecognised elements, so only a real Record
                    // is bound.
                    if (list[position] is Record) bind(list[position] as Record)
                }
            }
            3 -> {
                (holder as PendingHolder).bind(list[position] as Int)
            }
            4 -> {
                // Height taken by the rows above the empty view
                var emptyRowHeight: Float =
                    ConvertUtil.dpToPx(68f, context) +
                        ConvertUtil.getTextHeight(14f, context) +
                        ConvertUtil.getTextHeight(24f, context) +
                        ConvertUtil.getTextHeight(14f, context) +
                        ConvertUtil.getTextHeight(14f, context)

                // The carry-over line adds one 14sp text height plus 8dp of spacing when it is
                // shown.
                if (isCarryOver) emptyRowHeight += ConvertUtil.getTextHeight(14f, context) + ConvertUtil.dpToPx(
                    8f, context
                ) // Height of carry over

                if (numberOfPendingTransaction > 0) {
                    emptyRowHeight += ConvertUtil.dpToPx(56f, context) // Height of pending item
                }

                // The remaining space becomes the empty row's height. For example, a 1000px list
                // with 400px of rows above gives 600px. If the rows above take 900px, the 100px
                // left is under the 220dp floor, so 220dp is used instead.
                emptyRowHeight = recyclerViewHeight - emptyRowHeight

                if (emptyRowHeight < ConvertUtil.dpToPx(220f, context))
                    emptyRowHeight = ConvertUtil.dpToPx(220f, context) // Minimum size of empty view

                // The holder's own params are changed and set back, so the view lays itself out
                // again with the new height.
                val layoutParams = holder.itemView.layoutParams
                layoutParams.height = emptyRowHeight.toInt()
                holder.itemView.layoutParams = layoutParams
            }
        }
    }

    inner class OverviewHolder(val binding: ListTransactionOverviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(summary: RecordSummary) {
            // For example, a summary total of 12000 with carryOver 3000 and isCarryOver true shows
            // a balance of 15000. With isCarryOver false the balance stays 12000.
            val total = summary.total + if (isCarryOver) carryOver else 0

            binding.overviewLabel.setTextColor(
                ConvertUtil.toColor(DataUtil.COLORS[color], context)
            )
            binding.incomeLabel.text = ConvertUtil.toAmount(summary.income, symbol)
            binding.expenseLabel.text = ConvertUtil.toAmount(summary.expense, symbol, true)
            binding.balanceLabel.text = ConvertUtil.toAmount(total, symbol)

            binding.carryOverLabel.text = ConvertUtil.toAmount(carryOver, symbol)
            binding.carryOverTitleLabel.visibility = if (isCarryOver) View.VISIBLE else View.GONE
            binding.carryOverLabel.visibility = if (isCarryOver) View.VISIBLE else View.GONE

            // Counts recordList entries, so headers, the pending row and the empty marker are not
            // counted.
            binding.transactionLabel.text =
                context.resources.getString(R.string.num_transaction, recordList?.size ?: 0)

            // Tapping the overview label fires onBalanceClick when one is set.
            binding.overviewLabel.setOnClickListener {
                onBalanceClick?.invoke()
            }
        }
    }

    inner class HeaderHolder(val binding: ListTransactionHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(dailySummary: RecordDaySummary) {
            binding.run {
                dayLabel.text = dailySummary.day
                weekLabel.text = dailySummary.weekDay
                monthLabel.text = dailySummary.monthYear

                totalLabel.text = ConvertUtil.toAmount(dailySummary.total, symbol)
                incomeLabel.text = ConvertUtil.toAmount(dailySummary.income, symbol)
                expenseLabel.text = ConvertUtil.toAmount(dailySummary.expense, symbol, true)

                // Exactly one mode is shown: total alone for BALANCE, otherwise income and expense
                // together.
                totalLabel.visibility =
                    if (amountStyle == DataUtil.AmountStyle.BALANCE) View.VISIBLE else View.GONE
                incomeLabel.visibility =
                    if (amountStyle == DataUtil.AmountStyle.BALANCE) View.GONE else View.VISIBLE
                expenseLabel.visibility =
                    if (amountStyle == DataUtil.AmountStyle.BALANCE) View.GONE else View.VISIBLE
            }
        }
    }

    inner class ItemHolder(val binding: ListTransactionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(record: Record) {
            binding.run {
                // Shadows the adapter's symbol. Items use the symbol of the record's own book
                // currency, or no symbol when showCurrency is false.
                val symbol = if (showCurrency)
                    DataUtil.currenciesList[record.bookCurrency].symbol else ""
                val transfer = record.type == 2
                val bookName = if (transfer)
                    "${record.bookName} → ${record.receiveBookName}" else record.bookName

                // Transfers use a fixed transfer drawable. Other records use the CATEGORY_ICON
                // pair at record.icon, with second as background and first as foreground.
                bgImageView.setImageResource(
                    if (transfer) R.drawable.ic_transfer_bg else
                        DataUtil.CATEGORY_ICON[record.icon].second
                )
                ViewUtil.setImageTint(
                    bgImageView,
                    ConvertUtil.toColor(DataUtil.COLORS[color], context)
                )
                fgImageView.setImageResource(
                    if (transfer) {
                        // Only isReceiver false shows the outgoing icon; true or null shows the
                        // incoming one.
                        if (record.isReceiver == false) R.drawable.ic_transfer_out else R.drawable.ic_transfer_in
                    } else DataUtil.CATEGORY_ICON[record.icon].first
                )

                titleLabel.text = if (transfer) {
                    context.resources.getString(
                        if (record.isReceiver == false)
                            R.string.transfer_out else R.string.transfer_in
                    )
                } else record.getDisplayName(context, showSubcategory)

                bookLabel.visibility = if (showBook) View.VISIBLE else View.GONE
                bookLabel.text = bookName

                // The memo is shown wrapped in quotes and hidden entirely when it is empty.
                noteLabel.visibility = if (record.memo.isEmpty()) View.GONE else View.VISIBLE
                noteLabel.text = "\"${record.memo}\""

                // The indicator strip is hidden only when none of the image, location, bookmark or
                // note icons below would show.
                iconView.visibility = if (record.localImage.isEmpty() && record.image.isEmpty() &&
                    record.location.isEmpty() && record.note.isEmpty() && !record.isBookmark
                ) View.GONE else View.VISIBLE
                imageIconView.visibility =
                    if (record.localImage.isEmpty() and record.image.isEmpty()) View.GONE else View.VISIBLE
                locationIconView.visibility =
                    if (record.location.isEmpty()) View.GONE else View.VISIBLE
                bookmarkIconView.visibility = if (record.isBookmark) View.VISIBLE else View.GONE
                noteIconView.visibility = if (record.note.isNotEmpty()) View.VISIBLE else View.GONE

                // Convert amount
                var amount = ConvertUtil.toAmount(
                    record.amount,
                    symbol,
                    record.type == DataUtil.RecordType.EXPENSE.value
                )
                // The sending side shows amount plus fee, passed true like an expense. The
                // receiving side shows receiveAmount with the receiving book's currency symbol.
                if (transfer) {
                    if (record.isReceiver == false) {
                        amount = ConvertUtil.toAmount(
                            record.amount + record.fee, symbol, true
                        )
                    } else {
                        val symbolReceive =
                            if (showCurrency) DataUtil.currenciesList[record.receiveBookCurrency].symbol else ""
                        amount = ConvertUtil.toAmount(record.receiveAmount, symbolReceive)
                    }
                } else if (record.currency >= 0) {
                    // A non-negative currency index adds a second line with the amount in that
                    // foreign currency under the book amount.
                    record.currency.let {
                        val currencyEntity = DataUtil.currenciesList[it]
                        val fraction = ConvertUtil.getCurrencyFraction(currencyEntity.code)

                        // The amount is treated as hundredths: divided by 100, divided by the
                        // rate's double value rounded HALF_EVEN to the currency's fraction digits,
                        // multiplied by 100, then truncated to Long. For example, 15000 at rate
                        // 1.5 with 2 digits gives 150 / 1.5 = 100.00, then 10000.
                        val sourceAmount = BigDecimal(record.amount).divide(BigDecimal(100))
                        var amt =
                            sourceAmount.divide(BigDecimal(record.rate.toDouble()), fraction, RoundingMode.HALF_EVEN)
                        amt = amt.multiply(BigDecimal(100))
                        val foreignAmount = amt.toLong()

                        val symbolForeign = currencyEntity.symbol
                        amount = "$amount\n${
                            ConvertUtil.toAmount(
                                foreignAmount, symbolForeign,
                                record.type == DataUtil.RecordType.EXPENSE.value
                            )
                        }"
                    }
                }
                amountLabel.text = amount
                // Expense and income use their theme colors. Any other type (transfers) uses the
                // expense color only when isReceiver is false and the income color otherwise.
                amountLabel.setTextColor(
                    when {
                        record.type == DataUtil.RecordType.EXPENSE.value -> {
                            ConvertUtil.toColor(R.attr.colorExpense, context)
                        }
                        record.type == DataUtil.RecordType.INCOME.value -> {
                            ConvertUtil.toColor(R.attr.colorIncome, context)
                        }
                        else -> {
                            if (record.isReceiver == false) ConvertUtil.toColor(
                                R.attr.colorExpense,
                                context
                            ) else {
                                ConvertUtil.toColor(R.attr.colorIncome, context)
                            }
                        }
                    }
                )

                // Reports the record id and whether it is a transfer to onItemClick.
                root.setOnClickListener {
                    onItemClick?.invoke(
                        record.id,
                        transfer
                    )
                }
                // Returns true so the long press is consumed. onItemLongClick gets the id,
                // bookmark flag, transfer flag and the pressed view to anchor against.
                root.setOnLongClickListener {
                    onItemLongClick?.invoke(
                        record.id,
                        record.isBookmark,
                        record.type == 2,
                        it
                    )
                    true
                }
            }
        }
    }

    inner class PendingHolder(val binding: ListPendingTransactionBinding) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        fun bind(number: Int) {
            binding.run {
                // Picks the string resource by whether the number exceeds 1 and formats the number
                // into it.
                titleLabel.text =
                    context.resources.getString(
                        if (number > 1) R.string.num_pending_transaction else R.string.nums_pending_transaction,
                        number
                    )

                // The holder itself is the click listener, and onClick filters on the view id.
                contentView.setOnClickListener(this@PendingHolder)
            }
        }

        /**
         * Only a click on contentView fires onPendingClick; any other id or a null view is
         * ignored.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.contentView -> onPendingClick?.invoke()
            }
        }

    }

    /**
     * Has no bind of its own; its height is set in onBindViewHolder.
     */
    inner class EmptyHolder(val binding: ListTransactionEmptyBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Counts list, not recordList, so it stays 0 until a generated list is assigned.
     */
    override fun getItemCount() = list.size
}
