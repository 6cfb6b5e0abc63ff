/*
 * Shows a category picker list that wraps the caller's categories with three fixed rows: an "all
 * categories" entry at position 0, a header at position 1, and a manage-categories entry last.
 * Positions are mapped onto list by an offset of two, so getItemCount, getItemViewType and
 * onBindViewHolder must stay in step. Selection state comes from selectedIds and is drawn with the
 * palette entry at color; clicks hand back the chosen Category, the sentinel "all" Category, or
 * null for the manage row.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.Category
import com.pelvato.moneyledgers.databinding.ListCategoryDialogPickerBinding
import com.pelvato.moneyledgers.databinding.ListDialogPickerHeaderBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil

class CategoryDialogPickerAdapter(val context: Context) : RecyclerView.Adapter<ViewHolder>() {
  
  var list: List<Category> = emptyList()
  var selectedIds: List<String> = emptyList()
  var color: Int = 0
  var onItemClick: ((Category?) -> Unit)? = null
  
  companion object {
    /**
     * Sentinel id of the synthetic "all categories" row; ItemHolder.bind checks it to pick that
     * row's icon and name.
     */
    const val ALL_CATEGORY_ID = "ALL_CATEGORIES"
  }
  
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(context)
    val holder: ViewHolder
    if (viewType == 0) {
      val binding = ListDialogPickerHeaderBinding.inflate(inflater, parent, false)
      holder = HeaderHolder(binding)
    } else {
      val binding = ListCategoryDialogPickerBinding.inflate(inflater, parent, false)
      holder = ItemHolder(binding)
    }
    return holder
  }
  
  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    if (getItemViewType(position) == 0) {
      (holder as HeaderHolder).bind("CATEGORY")
    } else {
      (holder as ItemHolder).apply {
        // With four categories the count is 7: position 0 is "all", 2 to 5 map to list[0] to
        // list[3], and 6 is the manage row.
        when(position) {
          // The "all" row is built fresh on each bind with placeholder fields; only its id and
          // name are read afterwards.
          0 -> bind(Category(ALL_CATEGORY_ID, context.resources.getString(R.string.all_category), 0, 0, 0, 0, null,
            null))
          // The last row opens category management
          list.size + 2 -> bind(null)
          else -> bind(list[position -2])
        }
      }
    }
  }
  
  /**
   * Adds the "all" row, the header and the manage row to the category count, so an empty list
   * still shows three rows.
   */
  override fun getItemCount() = list.size + 3
  /**
   * Only position 1 is a header; every other position, including 0 and the last, uses an item
   * holder.
   */
  override fun getItemViewType(position: Int) = if (position == 1) 0 else 1
  
  inner class HeaderHolder(var binding: ListDialogPickerHeaderBinding) : ViewHolder(binding.root) {
  
    fun bind(text: String) {
      binding.headerLabel.setText(text)
    }
  }
  
  inner class ItemHolder(var binding: ListCategoryDialogPickerBinding) : ViewHolder(binding.root) {
  
    fun bind(category: Category?) {
      // A null category is the manage row, so it gets the settings icon and name.
      val iconId: Int = when {
        category == null -> R.drawable.ic_setting
        category.id == ALL_CATEGORY_ID -> R.drawable.ic_check_all
        else -> DataUtil.CATEGORY_ICON[category.icon].first
      }
      val nameId: String = when {
        category == null -> context.resources.getString(R.string.manage_category)
        category.id != ALL_CATEGORY_ID -> category.getCategoryName(context)
        else -> context.resources.getString(R.string.all_category)
      }
  
      with(binding) {
        imageView.setImageResource(iconId)
        nameLabel.text = nameId
        // Visibility is set on every bind because holders are recycled between the manage row and
        // category rows.
        selectView.visibility = if (category == null) View.GONE else View.VISIBLE
        if (category != null) {
          // Icon, background and tint are all reset in both branches so a recycled row never keeps
          // a previous selected look.
          selectView.setImageResource(if (selectedIds.contains(category.id)) R.drawable.ic_done else 0)
          selectView.setBackgroundResource(if (selectedIds.contains(category.id)) R.drawable.background_circle else
            R.drawable.background_circle_stroke)
          ViewUtil.setBackgroundTint(selectView, if (selectedIds.contains(category.id))
            ConvertUtil.toColor(DataUtil.COLORS[color], context) else null)
        }
        root.setOnClickListener{ onItemClick?.invoke(category) }
      }
    }
  }
}
