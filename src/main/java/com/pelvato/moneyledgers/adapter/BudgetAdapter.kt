/*
 * Shows budgets in a RecyclerView as one flat list where BudgetDateMode values act as section
 * headers and Budget objects are the rows beneath them. getItemViewType decides the row kind from
 * the runtime type of each element, and onBindViewHolder casts by that same rule, so the list may
 * hold only these two types. Callers set list, showCurrency, dayOfWeek and dayOfMonth before
 * binding. Header rows turn those day settings into remaining-days and date-range text, and item
 * rows report clicks as the budget id through onItemClick.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.Budget
import com.pelvato.moneyledgers.databinding.ListBudgetHeaderBinding
import com.pelvato.moneyledgers.databinding.ListBudgetItemBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DataUtil.BudgetDateMode
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.ViewUtil

class BudgetAdapter(val context: Context) : RecyclerView.Adapter<ViewHolder>() {
  
  /**
   * Mixed header and item entries in display order; any element that is not a BudgetDateMode is
   * cast to Budget when bound.
   */
  var list: List<Any> = emptyList()
  /**
   * When false, amounts are formatted with an empty currency symbol instead of the ledger's
   * symbol.
   */
  var showCurrency = true
  var onItemClick: ((String) -> Unit)? = null
  
  /**
   * Passed unchanged to DateUtil by header rows to compute the budget period's left days and date
   * text.
   */
  var dayOfWeek = 1
  var dayOfMonth = 0
  
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(context)
    val holder: ViewHolder
    if (viewType == 0) {
      val binding = ListBudgetHeaderBinding.inflate(inflater, parent, false)
      holder = HeaderHolder(binding)
    } else {
      val binding = ListBudgetItemBinding.inflate(inflater, parent, false)
      holder = ItemHolder(binding)
    }
    return holder
  }
  
  /**
   * Type 0 marks a header and type 1 an item; onCreateViewHolder and onBindViewHolder both rely on
   * this mapping.
   */
  override fun getItemViewType(position: Int) = if (list[position] is BudgetDateMode) 0 else 1
  
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    if (getItemViewType(position) == 0) {
      (holder as HeaderHolder).bind(list[position] as BudgetDateMode)
    } else {
      (holder as ItemHolder).bind(list[position] as Budget)
    }
  }
  
  override fun getItemCount() = list.size
  
  inner class ItemHolder(var binding: ListBudgetItemBinding) : ViewHolder(binding.root) {
    
    fun bind(budget: Budget) {
      // A null ledgerCurrency falls back to the currency at index 0.
      val currency = if (showCurrency) DataUtil.currenciesList[budget.ledgerCurrency ?: 0].symbol else ""
      with(binding) {
        nameLabel.text = budget.name
        leftLabel.text = ConvertUtil.toAmount(budget.left, currency)
        spentLabel.text = ConvertUtil.toAmount(budget.spent, currency, true)
        totalLabel.text = ConvertUtil.toAmount(budget.total, currency)
        
        spentLabel.setTextColor(ConvertUtil.toColor(R.attr.colorExpense, context))
        // A left amount of zero or less counts as overspent, so both the amount color and its
        // title switch together.
        leftLabel.setTextColor(if (budget.left <= 0) ConvertUtil.toColor(R.attr.colorExpense, context) else
          ConvertUtil.toColor(R.attr.colorPrimaryText, context))
        leftTitleLabel.setText(if (budget.left <= 0) R.string.overspent else R.string.left)
        // The alert icon shows only when alert is exactly 1.
        alertImageView.visibility = if (budget.alert != 1) View.GONE else View.VISIBLE
  
        progressBar.backgroundProgressBarColor = ConvertUtil.toColor(R.attr.colorSeparator, context)
        progressBar.progressBarColor = ConvertUtil.toColor(DataUtil.COLORS[budget.ledgerColor ?: 0], context)
        progressBar.progressMax = budget.total.toFloat()
        // Progress is capped at the total, so spent 130 of total 100 draws a full bar of 100 while
        // the label still shows the precomputed percent.
        progressBar.progress = (if (budget.spent >= budget.total) budget.total else budget.spent).toFloat()
        progressBarLabel.text = budget.percent
        
        // The ledger badge uses the ledger color with an extra 0.35 argument for its background,
        // and the full color for its image tint.
        ViewUtil.setBackgroundTint(ledgerView,
          ConvertUtil.toColor(DataUtil.COLORS[budget.ledgerColor ?: 0], context, 0.35))
        ViewUtil.setImageTint(ledgerBgImageView, ConvertUtil.toColor(DataUtil.COLORS[budget.ledgerColor ?: 0], context))
        ledgerFgImageView.setImageResource(DataUtil.LEDGERS_ICON[budget.ledgerStyle ?: 0])
        // A new listener is set on every bind, so a recycled row always reports the id of the
        // budget it currently shows.
        root.setOnClickListener{ onItemClick?.invoke(budget.id) }
      }
    }
  }
  
  inner class HeaderHolder(var binding: ListBudgetHeaderBinding) : ViewHolder(binding.root) {
    
    fun bind(mode: BudgetDateMode) {
      with(binding) {
        // Any mode other than WEEK or MONTH gets the yearly title.
        titleLabel.text = when(mode) {
          BudgetDateMode.WEEK -> context.resources.getString(R.string.weekly_budget)
          BudgetDateMode.MONTH -> context.resources.getString(R.string.monthly_budget)
          else -> context.resources.getString(R.string.yearly_budget)
        }
        // Both labels use the current date from DateUtil, so they follow that value at bind time.
        dayLabel.text = DateUtil.getBudgetLeftDays(context, DateUtil.date, BudgetDateMode.getDateMode(mode),
          dayOfWeek, dayOfMonth)
        dateLabel.text = DateUtil.formatBudgetSimpleDate(DateUtil.date, BudgetDateMode.getDateMode(mode), dayOfWeek,
          dayOfMonth)
      }
    }
  }
}
