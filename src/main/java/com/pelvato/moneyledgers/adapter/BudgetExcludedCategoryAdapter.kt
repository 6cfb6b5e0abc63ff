/*
 * Shows one row per category with a switch, where an on switch means the category's id is not in
 * excludedIds. Callers assign list, excludedIds and color before binding. Toggling a row reports
 * the category id and new state through onSwitchChanged, and onSwitchClick fires first on a direct
 * tap. addId and removeId change excludedIds without notifying the adapter.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.Category
import com.pelvato.moneyledgers.databinding.ListBudgetExcludedCategoryBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil

class BudgetExcludedCategoryAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var excludedIds = mutableListOf<String>()
    var list: List<Category> = emptyList()
    var color: Int = 0

    var onSwitchClick: (() -> Unit)? = null
    var onSwitchChanged: ((String, Boolean) -> Unit)? = null

    inner class ItemHolder(var binding: ListBudgetExcludedCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(category: Category) {
            binding.nameLabel.text = category.getCategoryName(context)
            // CATEGORY_ICON must hold category.icon, or the !! throws; the pair's first element is
            // the drawable resource.
            binding.imageView.setImageResource(DataUtil.CATEGORY_ICON[category.icon]!!.first)
            
            // The switch is on when the category is not excluded
            val isChecked = !excludedIds.contains(category.id)
            binding.switchView.isChecked = isChecked
            
            // Row taps reach this listener too, because toggle() changes the checked state.
            binding.switchView.setOnCheckedChangeListener { _, isChecked ->
                onSwitchChanged?.let { it(category.id, isChecked) }
            }

            // ColorStateList takes the first state set that matches, so the empty array is the
            // fallback for unchecked; color indexes DataUtil.COLORS.
            binding.switchView.thumbTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(ConvertUtil.toColor(DataUtil.COLORS[color], context), ConvertUtil.toColor(R.attr.colorTertiaries, context))
            )
            binding.switchView.trackTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(ConvertUtil.toColor(DataUtil.COLORS[color], context, 0.5), ConvertUtil.toColor(R.attr.colorSeparator, context))
            )

            binding.switchView.setOnClickListener {
                onSwitchClick?.invoke()
            }
            binding.root.setOnClickListener {
                onSwitchClick?.invoke()
                // onSwitchClick runs before the toggle, so it sees the state from before the
                // change.
                binding.switchView.toggle()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListBudgetExcludedCategoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        (holder as ItemHolder).bind(item)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is ItemHolder) {
            // Clearing the listener stops the next bind's isChecked assignment from reporting a
            // change for the previous category.
            holder.binding.switchView.setOnCheckedChangeListener(null)
        }
    }
    
    fun addId(id: String) {
        // The contains check keeps excludedIds free of duplicates.
        if (!excludedIds.contains(id)) {
            excludedIds.add(id)
        }
    }

    fun removeId(id: String) {
        if (excludedIds.contains(id)) {
            excludedIds.remove(id)
        }
    }
}
