/*
 * Shows pending recurring records in a RecyclerView, grouped by day under summary headers. A
 * caller sets recordList, calls generateList to build a sorted mix of RecordDaySummary headers and
 * RecurringTempRecord rows, and assigns that result to list. Every RecyclerView callback reads
 * list. The two holders format entries with the adapter's display settings, and tapping a row
 * reports the record's id through onItemClick.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvato.moneyledgers.database.pojo.RecordDaySummary
import com.pelvato.moneyledgers.database.pojo.RecurringTempRecord
import com.pelvato.moneyledgers.databinding.ListPendingTransactionItemBinding
import com.pelvato.moneyledgers.databinding.ListTransactionHeaderBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil

class PendingTransactionAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //==============================================================================================
    // ARRAY LIST
    //==============================================================================================
    var list: List<Any> = listOf()
    /**
     * Only generateList reads this; changing it shows nothing until a new list is built and
     * assigned to list.
     */
    var recordList: List<RecurringTempRecord> = listOf()

    //==============================================================================================
    // AMOUNT STYLE
    //==============================================================================================
    var amountStyle = DataUtil.AmountStyle.SUMMARY

    //==============================================================================================
    // VARIABLES
    //==============================================================================================
    var symbol = ""
    /**
     * Index into DataUtil.COLORS used to tint every row's background icon.
     */
    var color = 0
    /**
     * Passed to each record's getTitle to choose whether the title includes the subcategory.
     */
    var showSubcategory = true
    var showBook = false
    /**
     * When false, row amounts get an empty currency symbol. These settings are read during
     * binding, so a change reaches only rows bound afterwards.
     */
    var showCurrency = true

    //==============================================================================================
    // CALLBACK
    //==============================================================================================
    var onItemClick: ((id: String) -> Unit)? = null

    // Sorts records by date and puts a RecordDaySummary header before each day's records
    fun generateList(): List<Any> {
        val list = ArrayList<Any>()

        if (recordList.isNotEmpty()) {
            // current holds the date of the latest header and index holds its position in the
            // output, so later records of the same day can update that header.
            var current: Long? = null
            var index = 0

            // Example: records dated day A, day A and day B give header A, record, record, header
            // B, record. index is 0 while the second A record is handled and 3 for the B record.
            recordList.sortedBy { it.date }.forEach {
                // A new header starts at the first record and whenever DateUtil.compareSameDate
                // reports that this record's date differs from current.
                if (current == null || !DateUtil.compareSameDate(it.date, current!!)) {
                    current = it.date
                    index = list.size
                    // When resolvedType is 2, the side comes from isReceiver: true counts as income,
                    // false as expense, and null adds to neither.
                    if (it.resolvedType == 2) {
                        list.add(RecordDaySummary(
                            date = current!!,
                            income = if (it.isReceiver == true) it.headerAmount else 0,
                            expense = if (it.isReceiver == false) it.headerAmount else 0))
                    } else {
                        list.add(RecordDaySummary(
                            date = current!!,
                            income = if (it.resolvedType == DataUtil.RecordType.INCOME.value) it.headerAmount else 0,
                            expense = if (it.resolvedType == DataUtil.RecordType.EXPENSE.value) it.headerAmount else 0))
                    }
                } else {
                    // A later record of the same day sets the header's income and expense from its
                    // own amount and type, by the same rules used for the first record.
                    if (it.resolvedType == 2) {
                        list[index].apply {
                            (this as RecordDaySummary).income = if (it.isReceiver == true) it.headerAmount else 0L
                            this.expense = if (it.isReceiver == false) it.headerAmount else 0L
                        }
                    } else {
                        list[index].apply {
                            (this as RecordDaySummary).income = if (it.resolvedType == DataUtil.RecordType.INCOME.value) it.headerAmount else 0L
                            this.expense = if (it.resolvedType == DataUtil.RecordType.EXPENSE.value) it.headerAmount else 0L
                        }
                    }
                }

                // Each record is appended after its day's header has been created or updated, so
                // every header sits directly before its records.
                list.add(it)
            }

        }

        return list
    }

    /**
     * 0 marks a day header and 1 any other entry; onCreateViewHolder and onBindViewHolder rely on
     * these same two values.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is RecordDaySummary -> 0
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            0 -> HeaderHolder(ListTransactionHeaderBinding.inflate(LayoutInflater.from(context), parent, false))
            else -> ItemHolder(ListPendingTransactionItemBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    /**
     * list may hold only RecordDaySummary and RecurringTempRecord entries, since any other object
     * fails the cast to RecurringTempRecord.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> (holder as HeaderHolder).apply { bind(list[position] as RecordDaySummary) }
            else -> (holder as ItemHolder).apply { bind(list[position] as RecurringTempRecord) }
        }
    }

    override fun getItemCount() = list.size

    //==============================================================================================
    // VIEW HOLDER
    //==============================================================================================
    inner class HeaderHolder(val binding: ListTransactionHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(dailySummary: RecordDaySummary) {
            binding.apply {
                dayLabel.text = dailySummary.day
                weekLabel.text = dailySummary.weekDay
                monthLabel.text = dailySummary.monthYear
                // All three amounts are set on every bind, and amountStyle then picks which ones
                // appear: BALANCE shows only the total, and any other style shows income and
                // expense.
                totalLabel.text = ConvertUtil.toAmount(dailySummary.total, symbol)
                incomeLabel.text = ConvertUtil.toAmount(dailySummary.income, symbol)
                expenseLabel.text = ConvertUtil.toAmount(dailySummary.expense, symbol)
                totalLabel.visibility = if (amountStyle == DataUtil.AmountStyle.BALANCE) VISIBLE else GONE
                incomeLabel.visibility = if (amountStyle == DataUtil.AmountStyle.BALANCE) GONE else VISIBLE
                expenseLabel.visibility = if (amountStyle == DataUtil.AmountStyle.BALANCE) GONE else VISIBLE
            }
        }
    }

    inner class ItemHolder(val binding: ListPendingTransactionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(record: RecurringTempRecord) {
            binding.apply {
                // This local symbol shadows the adapter's symbol field and holds the book text. A
                // type 2 record joins the source and receiving books with an arrow.
                val symbol = if (record.type == 2) "${record.bookName} → ${record.receiveBookName}" else record.bookName
                // bookCurrency is used as an index into DataUtil.currenciesList.
                val currencySymbol = if (showCurrency) DataUtil.currenciesList[record.bookCurrency].symbol else ""
                bgImageView.setImageResource(record.bgIcon)
                fgImageView.setImageResource(record.fgIcon)
                ViewUtil.setImageTint(bgImageView, ConvertUtil.toColor(DataUtil.COLORS[color], context))
                titleLabel.text = record.getTitle(context, showSubcategory)
                noteLabel.visibility = if (record.description.isEmpty()) GONE else VISIBLE
                noteLabel.text = "\"${record.description}\""
                bookLabel.visibility = if (showBook) VISIBLE else GONE
                bookLabel.text = symbol
                amountLabel.text = record.getAmount(currencySymbol)
                amountLabel.setTextColor(record.getAmountColor(context))
                // The listener is replaced on each bind, so a recycled row reports the id of the
                // record now bound to it. With no onItemClick set, a tap does nothing.
                root.setOnClickListener {
                    onItemClick?.invoke(record.id)
                }
            }
        }
    }
}
