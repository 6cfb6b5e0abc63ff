/*
 * Shows a list of budgets followed by one trailing entry for creating a new budget. The row count
 * is the budget count plus one, so an empty list still shows the create entry. getItemViewType
 * returns 0 for that last position and 1 for every budget, and both onCreateViewHolder and
 * onBindViewHolder branch on that value. Holders read the adapter's symbol, color index and start
 * days when they bind, and read the click callbacks when a click happens.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.Budget
import com.pelvato.moneyledgers.databinding.ListProfileBudgetCreateBinding
import com.pelvato.moneyledgers.databinding.ListProfileBudgetItemBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil

import java.util.Calendar
import java.util.Date

class HomeProfileBudgetAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not refresh any rows, because the adapter sends no change
     * notifications itself.
     */
    var list = listOf<Budget>()
    var symbol = ""
    /**
     * Index into DataUtil.COLORS for the progress bar colour, so it must be a valid index of that
     * array.
     */
    var color = 0
    /**
     * Passed with dayOfMonth to DateUtil.formatBudgetSimpleDate for the date label of every budget
     * row.
     */
    var dayOfWeek = Calendar.SUNDAY
    var dayOfMonth = 0

    var onAddClick: (() -> Unit)? = null
    var onItemClick: ((String) -> Unit)? = null

    // The last position holds the "create budget" entry
    override fun getItemViewType(position: Int): Int {
        return if (position == list.size) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            CreateHolder(ListProfileBudgetCreateBinding.inflate(LayoutInflater.from(context), parent, false))
        } else {
            ItemHolder(ListProfileBudgetItemBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val createHolder = holder as CreateHolder
            createHolder.bind()
        } else {
            val itemHolder = holder as ItemHolder
            itemHolder.bind(list[position])
        }
    }

    override fun getItemCount(): Int {
        return list.size + 1
    }

    inner class CreateHolder(var binding: ListProfileBudgetCreateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind() = binding.run {
            // The callback is looked up when the click happens, so assigning onAddClick after
            // binding still takes effect.
            root.setOnClickListener { onAddClick?.invoke() }
        }

    }


    inner class ItemHolder(var binding: ListProfileBudgetItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(budget: Budget) = binding.run {
            leftLabel.text = ConvertUtil.toAmount(budget.left, symbol)
            spentLabel.text = ConvertUtil.toAmount(budget.spent, symbol, true)
            spentLabel.setTextColor(ConvertUtil.toColor(R.attr.colorExpense, context))
            totalLabel.text = ConvertUtil.toAmount(budget.total, symbol)
            nameLabel.text = budget.name
            alertImageView.visibility = if (budget.alert == 1) View.VISIBLE else View.GONE
            progressBar.backgroundProgressBarColor = ConvertUtil.toColor(R.attr.colorSeparator, context)
            progressBar.progressBarColor = ConvertUtil.toColor(DataUtil.COLORS[color], context)
            progressBar.progressMax = budget.total.toFloat()
            // Progress is capped at the maximum, so spending 150 against a total of 100 draws a
            // full bar at 100.
            progressBar.progress = if (budget.spent >= budget.total) budget.total.toFloat() else budget.spent.toFloat()
            progressBarLabel.text = budget.percent
            // A remaining amount of exactly zero already counts as overspent, both in this colour
            // and in the title below.
            leftLabel.setTextColor(
                if (budget.left <= 0) ConvertUtil.toColor(R.attr.colorExpense, context)
                else ConvertUtil.toColor(R.attr.colorPrimaryText, context)
            )
            leftTitleLabel.setText(if (budget.left <= 0) R.string.overspent else R.string.left)
            // The period shown is worked out from the current time and from the budget's type,
            // mapped to a date mode.
            dateLabel.text = DateUtil.formatBudgetSimpleDate(
                Date(),
                DataUtil.BudgetDateMode.getDateMode(DataUtil.BudgetDateMode.getByValue(budget.type)),
                dayOfWeek,
                dayOfMonth
            )
            root.setOnClickListener { onItemClick?.invoke(budget.id) }
        }

    }

}
