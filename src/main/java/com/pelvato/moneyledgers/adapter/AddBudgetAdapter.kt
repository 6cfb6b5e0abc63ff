/*
 * A RecyclerView adapter that lists budget categories, each with an icon, a name and an amount
 * label that either prompts to set a value or shows the formatted amount. The caller fills list,
 * symbol, color and excludedCategory before items bind. Tapping the amount label hands the
 * category id and its current amount to onSetAmountClick. Categories in excludedCategory still
 * show, but their label is faded and disabled.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.BudgetCategoryV2
import com.pelvato.moneyledgers.databinding.ListAddBudgetCategoryBinding
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toAmount
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toColor
import com.pelvato.moneyledgers.util.DataUtil

class AddBudgetAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list does not refresh the rows, so the caller must notify the adapter after
     * changing it.
     */
    var list = listOf<BudgetCategoryV2>()
    var onSetAmountClick: ((categoryId: String, amount: Long) -> Unit)? = null
    var symbol = ""
    /**
     * This is an index into DataUtil.COLORS, used only for amounts that are not zero.
     */
    var color = 0
    var excludedCategory = listOf<String>() //ids of the categories whose amount can't be set

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListAddBudgetCategoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return CategoryHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryHolder).bind(list[position])
    }

    inner class CategoryHolder(val binding: ListAddBudgetCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(c: BudgetCategoryV2) {
            binding.apply {
                // The first value of the CATEGORY_ICON entry is used as the drawable resource id.
                imageView.setImageResource(DataUtil.CATEGORY_ICON[c.icon].first)
                categoryLabel.text = c.getCategoryName(context)
                // An amount of 0 counts as unset: the label shows the "set" prompt in the primary
                // text colour instead of a formatted zero.
                amountLabel.text = if (c.amount == 0L) context.resources.getString(R.string.set) else c.amount.toAmount(symbol)
                amountLabel.isAllCaps = true
                amountLabel.setTextColor((if (c.amount == 0L) R.attr.colorPrimaryText else DataUtil.COLORS[color]).toColor(context))

                // A disabled view does not perform clicks, so excluded categories never reach
                // onSetAmountClick even though a listener is attached below.
                amountLabel.isEnabled = !excludedCategory.contains(c.id) //disable setting the amount for excluded categories
                amountLabel.alpha = if (excludedCategory.contains(c.id)) 0.25f else 1f //change the view alpha to reflect the current state

                // The listener captures the category from this bind, so it reports the amount as
                // it was when the row was last bound.
                amountLabel.setOnClickListener {
                    onSetAmountClick?.invoke(c.id, c.amount)
                }

            }
        }
    }
}
