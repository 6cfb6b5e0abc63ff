/*
 * Binds a list of ledger records into bookmark rows in a RecyclerView, choosing between a transfer
 * layout (two tinted icons, two coloured amounts) and an income or expense layout (category icon,
 * one amount plus an optional converted foreign amount). The host sets list, the two display flags
 * and the click callbacks, and onBindViewHolder passes each record to ItemHolder.bind, which reads
 * those fields at bind time. Currency symbols, colours and icons are looked up by index in
 * DataUtil tables, so the record's indices must fall within them.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.entity.CurrencyEntity
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.databinding.ListBookmarkBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil

import java.math.BigDecimal
import java.math.RoundingMode

class BookmarkAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives the record id and whether the row is a transfer.
     */
    var onItemClick: ((String, Boolean) -> Unit)? = null
    /**
     * Receives the record id, the book colour index, the pressed view and the transfer flag.
     */
    var onItemLongClick: ((String, Int, View, Boolean) -> Unit)? = null
    var showSubcategory: Boolean = true
    var showCurrency: Boolean = true
    /**
     * The setter makes no notify call, so rows change only when the adapter is told to rebind.
     */
    var list: List<Record> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListBookmarkBinding.inflate(LayoutInflater.from(this.context), parent, false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = list[position]
        // The cast holds for holders made by onCreateViewHolder, the only kind this adapter
        // creates.
        val itemHolder = holder as ItemHolder
        itemHolder.bind(entity)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ItemHolder: RecyclerView.ViewHolder {
        val binding: ListBookmarkBinding

        constructor(binding: ListBookmarkBinding): super(binding.root) {
            this.binding = binding
        }

        fun bind(info: Record) {
            // type 2 is a transfer, type 1 is income
            val isTransfer: Boolean = info.type == 2
            val isIncome: Boolean = info.type == 1

            // With showCurrency off the symbol is empty, so amounts print without one.
            val recordSymbol: String = if (showCurrency) DataUtil.currenciesList[info.bookCurrency].symbol else ""
            var bookString: String = info.bookName + (if (isTransfer) " → ${info.receiveBookName}" else "")

            binding.bgImageView.setImageResource(if (!isTransfer) DataUtil.CATEGORY_ICON[info.icon].second else R.drawable.ic_transfer_bg)
            ViewUtil.setImageTint(binding.bgImageView, ConvertUtil.toColor((DataUtil.COLORS[info.bookColor]), context))

            // This tint is applied to every row, but the second icon is visible only for
            // transfers.
            ViewUtil.setImageTint(binding.bgImageView2, ConvertUtil.toColor((DataUtil.COLORS[info.receiveBookColor]), context))
            binding.bgImageView2.visibility = (if (!isTransfer) View.GONE else View.VISIBLE)

            binding.fgImageView.setImageResource(if (!isTransfer) DataUtil.CATEGORY_ICON[info.icon].first else R.drawable.ic_transfer_fg)

            binding.titleLabel.text = if (isTransfer) context.resources.getString(R.string.transfer) else info.getDisplayName(context, showSubcategory)

            binding.detailLabel.text = bookString+ " • " + DateUtil.formatDate(ConvertUtil.toDate(info.date), "MMM dd, yyyy")
            binding.noteLabel.text = if (info.memo.isEmpty()) "" else "\"${info.memo}\""
            binding.noteLabel.visibility = (if (info.memo.isEmpty()) View.GONE else View.VISIBLE)

            // The indicator strip shows when at least one of the three indicators below is
            // visible.
            binding.iconView.visibility = (if (info.note.isEmpty() && info.localImage.isEmpty() && info.image.isEmpty() && info.location.isEmpty()) View.GONE else View.VISIBLE)
            binding.noteIconView.visibility = (if (info.note.isEmpty()) View.GONE else View.VISIBLE)
            binding.imageIconView.visibility = (if (info.localImage.isEmpty() && info.image.isEmpty()) View.GONE else View.VISIBLE)
            binding.locationIconView.visibility = (if (info.location.isEmpty()) View.GONE else View.VISIBLE)

            if (isTransfer) {
                val receiveSymbol: String = if (showCurrency) DataUtil.currenciesList[info.receiveBookCurrency].symbol else ""
                val receiveString = ConvertUtil.toAmount(info.receiveAmount, receiveSymbol)
                // The sender's figure includes the fee and gets the same flag that expenses get
                // below.
                val sendString = ConvertUtil.toAmount(info.amount + info.fee, recordSymbol, true)

                // A newline puts the sent and received amounts on separate lines.
                val spannableString = SpannableString(sendString + "\n" + receiveString)
                spannableString.setSpan(
                    ForegroundColorSpan(ConvertUtil.toColor(R.attr.colorExpense, context)),
                    0, sendString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The received span starts one past the sent text to skip the newline; for a sent
                // string of six characters, the newline is at index 6 and the received colour runs
                // from 7 to the end.
                spannableString.setSpan(
                    ForegroundColorSpan(ConvertUtil.toColor(R.attr.colorIncome, context)),
                    sendString.length + 1, spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.amountLabel.text = spannableString
            } else {
                var amountString: String = ConvertUtil.toAmount(info.amount, recordSymbol, !isIncome)

                // A non-negative currency index adds a second line with the amount converted into
                // that currency.
                if(info.currency >= 0) {
                    val currencyInfo: CurrencyEntity = DataUtil.currenciesList[info.currency]
                    val fraction = ConvertUtil.getCurrencyFraction(currencyInfo.code)
                    // The stored amount is taken as hundredths: 1000 becomes 10, divided by rate
                    // 2.5 gives 4.00 at scale fraction with half-even rounding, then times 100
                    // gives 400. toLong drops any digits left past the hundredths, and a zero rate
                    // makes divide throw ArithmeticException.
                    val foreign = BigDecimal(info.amount).divide(BigDecimal(100)).divide(BigDecimal(info.rate.toDouble()), fraction, RoundingMode.HALF_EVEN).multiply(BigDecimal(100)).toLong()
                    val foreignString: String = ConvertUtil.toAmount(foreign, currencyInfo.symbol, !isIncome)
                    amountString = amountString + "\n" + foreignString
                }

                binding.amountLabel.text = amountString
                binding.amountLabel.setTextColor(
                    if (isIncome) ConvertUtil.toColor(R.attr.colorIncome, context) else ConvertUtil.toColor(
                        R.attr.colorExpense, context
                    )
                )
            }
            // The callback is read when the click happens, so one assigned after binding still
            // takes effect.
            binding.root.setOnClickListener {
                if (onItemClick != null) {
                    onItemClick!!.invoke(info.id, isTransfer)
                }
            }
            binding.root.setOnLongClickListener { view: View ->
                if (onItemLongClick != null) {
                    onItemLongClick!!.invoke(info.id, info.bookColor, view, isTransfer)
                }

                // Returning true consumes the long press when a handler is set, so no click
                // follows on release.
                onItemLongClick != null
            }
        }
    }
}
