/*
 * Shows a currency picker whose rows are either section headers or currencies. The caller fills
 * list in display order with RECENT or ALL_CURRENCY strings and CurrencyEntity objects.
 * getItemViewType chooses the row kind from each element's runtime type, and onCreateViewHolder
 * and onBindViewHolder both follow that choice. Each currency row shows a localised name and,
 * unless showRate is false, its rate against currencyEntity. A click passes the currency id and
 * that rate to onItemClick.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.entity.CurrencyEntity
import com.pelvato.moneyledgers.databinding.ListCurrencyBinding
import com.pelvato.moneyledgers.databinding.ListDialogPickerHeaderBinding
import com.pelvato.moneyledgers.helper.CalculatorHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import java.util.Currency
import java.util.Locale

class CurrencyAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Header markers stored in list as plain strings; only RECENT is matched by value, so any
     * other string shows the all-currencies title.
     */
    companion object {
        const val RECENT = "RECENT"
        const val ALL_CURRENCY = "ALL_CURRENCY"
    }
    
    var color: Int = 0
    var list: List<Any> = emptyList()
    /**
     * Base currency for the rate text; when it is null, rates are shown against USD with a rate of
     * 1.
     */
    var currencyEntity: CurrencyEntity? = null
    var showRate: Boolean = true
    var onItemClick: ((Int, Float) -> Unit)? = null
    
    /**
     * String elements are headers (type 0) and everything else is type 1, which onBindViewHolder
     * casts to CurrencyEntity, so no other element types may be put in list.
     */
    override fun getItemViewType(position: Int): Int = if (list[position] is String) 0 else 1
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = ListDialogPickerHeaderBinding.inflate(LayoutInflater.from(context), parent, false)
            HeaderHolder(binding)
        } else {
            val binding = ListCurrencyBinding.inflate(LayoutInflater.from(context), parent, false)
            ItemHolder(binding)
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            (holder as HeaderHolder).bind(
                context.resources.getString(
                    if (list[position] == RECENT) R.string.recent else R.string.all_currency
                )
            )
        } else {
            (holder as ItemHolder).bind(list[position] as CurrencyEntity)
        }
    }
    
    override fun getItemCount(): Int = list.size
    
    inner class HeaderHolder(var binding: ListDialogPickerHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(text: String) = binding.headerLabel.setText(text)
    }
    
    inner class ItemHolder(var binding: ListCurrencyBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(currency: CurrencyEntity) {
            
            val currencyCode = currency.code
            val currencySymbol = currency.symbol
            
            // Uses the first application locale set through AppCompat, or the system default when
            // none is set.
            val locale: Locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
            
            // Currency.getInstance throws for codes that are not ISO 4217, so such entries fall
            // back to their stored name.
            val currencyName = try {
                Currency.getInstance(currencyCode).getDisplayName(locale)
            } catch (e: Exception) {
                currency.name
            }
            
            val displayName = "$currencyCode - $currencyName(${currencySymbol})"
            
            val baseCurrencyCode = currencyEntity?.code ?: "USD" // With USD as base
            val baseCurrencyCodeRate = currencyEntity?.rate ?: 1f // With USD as base
            
            // Both rates share one reference: with a base rate of 0.9 and a currency rate of 150,
            // one unit equals 0.9 / 150 = 0.006 of the base currency.
            val rate: String = ConvertUtil.toRate(baseCurrencyCodeRate / currency.rate)
            val rateDisplay = "1 ${currency.code} = $rate $baseCurrencyCode"
            
            
            // On click, ordinary, no-break and narrow no-break spaces are removed from the rate
            // text. With a comma decimal separator, "1.234,5" becomes 1234.5. Otherwise commas are
            // dropped as grouping and dots stay as the decimal point.
            binding.apply {
                imageView.setImageResource(DataUtil.CURRENCIES_ICON[currency.icon])
                nameLabel.text = displayName
                rateLabel.text = rateDisplay
                rateLabel.visibility = if (!showRate) View.GONE else View.VISIBLE
                // The formatted rate is normalised back to a plain decimal before parsing
                root.setOnClickListener { onItemClick?.invoke(currency.id, rate.run { if (CalculatorHelper.localeSeparator == ",") replace("[\\s\\u00A0\\u202F]".toRegex(), "").replace(".", "").replace(",", ".").toFloat() else replace("[\\s\\u00A0\\u202F]".toRegex(), "").replace(",", "").toFloat() }) }
            }
        }
    }
}
