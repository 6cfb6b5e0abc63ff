/*
 * Renders a mixed list of Record and CarryOverRecord entries as transaction rows. onBindViewHolder
 * checks each element's runtime type and sends it to one of two bind overloads on a single holder
 * type. Any element that is not a Record is cast to CarryOverRecord. The display flags and the
 * color index are read during binding, so a change only shows after the rows are rebound. Record
 * rows forward clicks and long presses to the optional callbacks, and carry-over rows clear those
 * listeners because holders are reused.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.CarryOverRecord
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.databinding.ListTransactionItemBinding
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.getCurrencyFraction
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toAmount
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DataUtil.RecordType
import com.pelvato.moneyledgers.util.ViewUtil

import java.math.BigDecimal
import java.math.RoundingMode

class CalendarDialogAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds Record and CarryOverRecord elements; any other type fails the cast at bind time.
     * Assigning a new list does not notify the adapter.
     */
    var list = listOf<Any>()
    /**
     * Receives the record id and whether the record is a transfer.
     */
    var onItemClick: ((String, Boolean)->Unit)? = null
    // long press listener of all records: id, is bookmark, view, is transfer
    var onItemLongClick: ((String, Boolean, View, Boolean)->Unit)? = null
    
    /**
     * Index into DataUtil.COLORS, used to tint the background icon of every row.
     */
    var color = 0
    /**
     * Currency symbol used only by carry-over rows; record rows look up their own symbol from
     * their currency index.
     */
    var symbol = ""
    var showSubcategory = true
    var showCurrency = true
    var showBook = false


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListTransactionItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ItemHolder
        val item = list[position]
        if(item is Record){
            h.bind(item)
        }else{
            h.bind(item as CarryOverRecord)
        }
    }

    override fun getItemCount() = list.size


    inner class ItemHolder(val binding: ListTransactionItemBinding): RecyclerView.ViewHolder(binding.root){

        fun bind(record: Record){

            // Empty when currencies are hidden; bookCurrency is an index into currenciesList.
            val currencySymbol = if(showCurrency) DataUtil.currenciesList[record.bookCurrency].symbol else ""

            // type 2 is a transfer between books
            val isTransfer = record.type == 2
            // set book name
            val bookName = if(isTransfer) "${record.bookName} → ${record.receiveBookName}" else record.bookName

            // set background icon
            binding.bgImageView.setImageResource(
                if(isTransfer) R.drawable.ic_transfer_bg
                else DataUtil.CATEGORY_ICON[record.icon].second
            )
            ViewUtil.setImageTint(binding.bgImageView, DataUtil.COLORS[color].toColor(context))
            // set foreground icon
            binding.fgImageView.setImageResource(
                if(isTransfer) if(record.isReceiver == false) R.drawable.ic_transfer_out else R.drawable.ic_transfer_in
                else DataUtil.CATEGORY_ICON[record.icon].first
            )

            // set title
            binding.titleLabel.text = if(isTransfer){
                // Only an explicit false selects the outgoing variant; any other isReceiver value
                // shows the incoming one, both here and for the icons and amounts.
                val id = if(record.isReceiver == false) R.string.transfer_out else R.string.transfer_in
                context.resources.getString(id)
            }else{
                record.getDisplayName(context, showSubcategory)
            }
            // set book name
            binding.bookLabel.visibility = if(showBook) View.VISIBLE else View.GONE
            // The text is set even when the label is hidden, so toggling showBook only needs a
            // rebind.
            binding.bookLabel.text = bookName
            // set notes
            binding.noteLabel.visibility = if(record.memo.isEmpty()) View.GONE else View.VISIBLE
            binding.noteLabel.text = "\"${record.memo}\""

            // set icon visibility
            binding.iconView.visibility = if(record.localImage.isNotEmpty() || record.image.isNotEmpty()
                || record.location.isNotEmpty() || record.note.isNotEmpty() || record.isBookmark) View.VISIBLE else View.GONE
            // The iconView container is visible if any of these indicators is. Each indicator is
            // set both ways because a recycled holder may still show a previous record's state.
            binding.imageIconView.visibility = if(record.localImage.isEmpty() && record.image.isEmpty()) View.GONE else View.VISIBLE
            binding.locationIconView.visibility = if(record.location.isEmpty()) View.GONE else View.VISIBLE
            binding.bookmarkIconView.visibility = if(record.isBookmark) View.VISIBLE else View.GONE
            binding.noteIconView.visibility = if(record.note.isNotEmpty()) View.VISIBLE else View.GONE

            // set amount
            var amountString = (record.amount).toAmount(currencySymbol, isNegative = record.type == RecordType.EXPENSE.value)
            // append transfer amount
            if(isTransfer){
                // The sending side shows amount plus fee as a negative value in its own book's
                // currency. The receiving side shows receiveAmount as a positive value in the
                // receiving book's currency.
                if(record.isReceiver == false){
                    amountString = (record.amount + record.fee).toAmount(currencySymbol, isNegative = true)
                }else{
                    // currency symbol
                    val symbol = if(showCurrency) DataUtil.currenciesList[record.receiveBookCurrency].symbol else ""
                    amountString = (record.receiveAmount).toAmount(symbol, isNegative = false)
                }
            }else if(record.currency >= 0){
                // A non-negative currency index marks a record entered in a foreign currency; a
                // negative value means there is none.
                val currency = DataUtil.currenciesList[record.currency]
                val fraction = getCurrencyFraction(currency.code)
                // Converts the book amount back to the foreign currency. For example, amount 1000
                // gives 10.00, which divided by rate 1.25 at 2 fraction digits is 8.00, and times
                // 100 this gives 800. A zero rate makes divide throw ArithmeticException, and
                // toLong drops any digits left after the multiplication.
                val foreignAmount = BigDecimal(record.amount).divide(BigDecimal(100))
                    .divide(BigDecimal(record.rate.toDouble()), fraction, RoundingMode.HALF_EVEN)
                    .multiply(BigDecimal(100)).toLong()
                // The foreign amount goes on a second line with the same sign as the main amount.
                amountString += "\n${foreignAmount.toAmount(currency.symbol, isNegative = record.type == RecordType.EXPENSE.value)}"
            }
            // Expense and income use their own colors. Transfers are colored by side: the sending
            // side as expense and the receiving side as income.
            binding.amountLabel.text = amountString
            // set amount color
            binding.amountLabel.setTextColor(
                if(record.type == RecordType.EXPENSE.value) R.attr.colorExpense.toColor(context)
                else if(record.type == RecordType.INCOME.value) R.attr.colorIncome.toColor(context)
                else if(record.isReceiver == false) R.attr.colorExpense.toColor(context)
                else R.attr.colorIncome.toColor(context)
            )

            // Listeners are replaced on every bind, so each one captures the record currently
            // shown.
            binding.root.setOnClickListener {
                onItemClick?.invoke(record.id, isTransfer)
            }

            binding.root.setOnLongClickListener {
                onItemLongClick?.invoke(record.id, record.isBookmark, it, isTransfer)
                // Returning true consumes the long press, so no click fires after it.
                return@setOnLongClickListener true
            }
        }


        /**
         * Carry-over rows hide the book, note and indicator views and remove both listeners, so a
         * recycled holder keeps no previous record's callbacks. A type of 0 is shown as a negative
         * amount in the expense color, and any other type as a positive amount in the income
         * color.
         */
        fun bind(record: CarryOverRecord){
            binding.fgImageView.setImageResource(R.drawable.ic_carry_over_fg)
            binding.bgImageView.setImageResource(R.drawable.ic_carry_over_bg)
            ViewUtil.setImageTint(binding.bgImageView, DataUtil.COLORS[color].toColor(context))
            binding.noteLabel.visibility = View.GONE
            binding.bookLabel.visibility = View.GONE
            binding.iconView.visibility = View.GONE
            binding.bookmarkIconView.visibility = View.GONE
            binding.root.setOnClickListener(null)
            binding.root.setOnLongClickListener(null)
            // set title
            binding.titleLabel.text = context.resources.getString(R.string.carry_over)
            // set amount
            binding.amountLabel.text = record.amount.toAmount(symbol, record.type == 0)
            // set amount color
            binding.amountLabel.setTextColor(
                if(record.type == 0) R.attr.colorExpense.toColor(context) else R.attr.colorIncome.toColor(context)
            )
        }
    }
}
