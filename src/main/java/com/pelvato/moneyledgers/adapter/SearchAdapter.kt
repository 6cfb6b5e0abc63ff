/*
 * Shows search results in a RecyclerView as a header row with the match count, followed by one row
 * per Record. Position 0 is always the header (view type 0), and every later position maps to
 * list[position - 1]. Item rows show tinted book icons, a title, the book and date, the memo,
 * attachment indicators and a coloured amount; transfers show a two-line amount. Tapping a row
 * passes the record id and its transfer flag to onItemClick.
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
import com.pelvato.moneyledgers.databinding.ListSearchBinding
import com.pelvato.moneyledgers.databinding.ListSearchHeaderBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil
import java.math.BigDecimal
import java.math.RoundingMode

class SearchAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  var onItemClick: ((String, Boolean) -> Unit)? = null
  var showSubcategory = true
  var showCurrency = true
  /**
   * Assigning this does not refresh any views, so the caller must notify the adapter after
   * replacing the list or changing either flag.
   */
  var list: List<Record> = emptyList()
  
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
  	if (viewType == 0) {
  	  val binding = ListSearchHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
  		return HeaderHolder(binding)
  	} else {
  		val binding = ListSearchBinding.inflate(LayoutInflater.from(context), parent, false)
  		return ItemHolder(binding)
  	}
  }
  
  /**
   * The header takes position 0, so rows are shifted by one: position 1 binds list[0].
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (getItemViewType(position) == 0) {
      (holder as HeaderHolder).bind()
    } else {
      (holder as ItemHolder).bind(list[position - 1])
    }
  }
  
  // One extra row for the header when there are results
  override fun getItemCount(): Int {
    // For example, three records give four rows, while an empty list gives zero rows, so no header
    // showing a count of zero is drawn.
    return list.size + if (list.isEmpty()) 0 else 1
  }
  
  /**
   * Only position 0 returns 0, which matches the header branch in onCreateViewHolder; all other
   * positions use the item layout.
   */
  override fun getItemViewType(position: Int): Int {
  	if (position == 0) {
  	  return 0
  	}
  	return 1
  }

  inner class HeaderHolder(val binding: ListSearchHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
  	fun bind() {
  		// The count is the number of records, so it does not include the header row.
  		binding.totalLabel.text = context.resources.getString(R.string.record_found, list.size)
  	}
  }

  inner class ItemHolder(val binding: ListSearchBinding) : RecyclerView.ViewHolder(binding.root) {
  	fun bind(record: Record) {
  		val isTransfer = record.type == 2
      val isExpense = record.type == DataUtil.RecordType.EXPENSE.value
  		
      // When showCurrency is false, the symbol is empty, so amounts are formatted without one.
      val symbol = if (showCurrency) {
        DataUtil.currenciesList[record.bookCurrency].symbol
      } else {
        ""
      }
  		val bookName = record.bookName + if (isTransfer) {
        " → ${record.receiveBookName}"
      } else {
        ""
      }
  		
      // Category icons are pairs: the second element is the background and the first is the
      // foreground. The !! throws if record.icon has no entry.
      binding.bgImageView.setImageResource(if (isTransfer) {
        R.drawable.ic_transfer_bg
      } else {
        DataUtil.CATEGORY_ICON[record.icon]!!.second
      })
  		ViewUtil.setImageTint(binding.bgImageView, ConvertUtil.toColor(DataUtil.COLORS[record.bookColor], context))
  		// The second background is tinted with the receiving book colour on every bind, but it is
  		// only visible for transfers.
  		ViewUtil.setImageTint(binding.bgImageView2, ConvertUtil.toColor(DataUtil.COLORS[record.receiveBookColor], context))
  		binding.bgImageView2.visibility = if (isTransfer) View.VISIBLE else View.GONE
  		binding.fgImageView.setImageResource(if (isTransfer) {
        R.drawable.ic_transfer_fg
      } else {
        DataUtil.CATEGORY_ICON[record.icon]!!.first
      })
  		binding.titleLabel.text = if (isTransfer) {
        context.resources.getString(R.string.transfer)
      } else {
        record.getDisplayName(context, showSubcategory)
      }
  		binding.detailLabel.text = "${bookName} • ${DateUtil.formatDate(ConvertUtil.toDate(record.date), "MMM dd, yyyy")}"
  		binding.noteLabel.text = if (record.memo.isEmpty()) "" else "\"${record.memo}\""
  		binding.noteLabel.visibility = if (record.memo.isEmpty()) View.GONE else View.VISIBLE
  		// The summary icon is shown if any one of the five indicators below is shown.
  		binding.iconView.visibility = if (
          record.localImage.isEmpty() and
          record.image.isEmpty() and
          record.location.isEmpty() and
          !record.isBookmark and
          record.note.isEmpty()) { View.GONE } else { View.VISIBLE
      }
  		binding.noteIconView.visibility = if (record.note.isEmpty()) View.GONE else View.VISIBLE
  		binding.imageIconView.visibility = if (record.localImage.isEmpty() && record.image.isEmpty()) View.GONE else View.VISIBLE
  		binding.locationIconView.visibility = if (record.location.isEmpty()) View.GONE else View.VISIBLE
  		binding.bookmarkIconView.visibility = if (record.isBookmark) View.VISIBLE else View.GONE
  		

  	  if (isTransfer) {
        val receiveSymbol = if (showCurrency) {
          DataUtil.currenciesList[record.receiveBookCurrency].symbol
        } else {
          ""
        }
  			val amount = ConvertUtil.toAmount(record.receiveAmount, receiveSymbol)
        // The sending side shows amount plus fee, formatted with the negative flag. The received
        // amount is formatted without that flag.
        val fee = ConvertUtil.toAmount(record.amount + record.fee, symbol, true)
  			val amountSpan = SpannableString("${fee}\n${amount}")
  			// The expense colour covers the characters [0, fee.length). The newline at fee.length
  			// is skipped, and the income colour runs from there to the end.
  			amountSpan.setSpan(ForegroundColorSpan(ConvertUtil.toColor(R.attr.colorExpense, context)), 0, fee.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
  			amountSpan.setSpan(ForegroundColorSpan(ConvertUtil.toColor(R.attr.colorIncome, context)), fee.length + 1, amountSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
  			binding.amountLabel.text = amountSpan
  	  } else {
        var amount = ConvertUtil.toAmount(record.amount, symbol, isExpense)
        // A negative currency index means there is no second currency, so no converted line is
        // added.
        if (record.currency >= 0) {
          val toCurrency: CurrencyEntity = DataUtil.currenciesList[record.currency]
          val fraction = ConvertUtil.getCurrencyFraction(toCurrency.code)
          // Amount converted at the record's rate, rounded to the currency's fraction digits
          val convertedAmount = BigDecimal(record.amount).divide(BigDecimal(100))
            .divide(BigDecimal(record.rate.toDouble()), fraction, RoundingMode.HALF_EVEN)
            .multiply(BigDecimal(100))
          // Example: an amount of 1050 becomes 10.50; at a rate of 2 with 2 fraction digits this
          // gives 5.25, then 525. With 0 fraction digits, HALF_EVEN gives 5, then 500.
          val convertedAmountStr = ConvertUtil.toAmount(convertedAmount.toLong(), toCurrency.symbol, isExpense)
          amount += "\n${convertedAmountStr}"
        }
        // Only this branch sets the text colour. Transfers rely on the spans above instead.
        binding.amountLabel.setTextColor(if (isExpense) {
          ConvertUtil.toColor(R.attr.colorExpense, context)
        } else {
          ConvertUtil.toColor(R.attr.colorIncome, context)
        })
  			binding.amountLabel.text = amount
  	  }
  	  // The listener is replaced on every bind, so a recycled holder reports the record it is
  	  // currently showing.
  	  binding.root.setOnClickListener {
  		  onItemClick?.invoke(record.id, isTransfer)
  	  }
  	}
  }
}
