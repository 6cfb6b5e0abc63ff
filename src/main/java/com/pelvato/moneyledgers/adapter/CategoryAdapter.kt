/*
 * Shows categories in a list the user can reorder by drag. Touching a row's order handle starts a
 * drag through the ItemTouchHelper held in dragHelper. onViewMoved reorders the backing list in
 * place and notifies the adapter, so the list order follows the visible order. A row tap goes to
 * onItemClick when subcategories are shown and to onEditClick otherwise.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.pelvato.moneyledgers.database.pojo.Category
import com.pelvato.moneyledgers.databinding.ListCategoryBinding
import com.pelvato.moneyledgers.util.DataUtil

class CategoryAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mutable because onViewMoved reorders it in place.
     */
    var list = mutableListOf<Category>()
    /**
     * While this is null, touching the order handle starts no drag.
     */
    var dragHelper: ItemTouchHelper? = null
    var showSubcategory = true

    var onItemClick: ((String, String)->Unit)? = null
    /**
     * Receives the category id, name and icon index.
     */
    var onEditClick: ((String, String, Int)->Unit)? = null
    var onMoreClick: ((View, String, String, Int)->Unit)? = null



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListCategoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ItemHolder
        val category = list[position]
        h.bind(category)
    }

    override fun getItemCount() = list.size

    /**
     * Remove-then-insert moves a single item. For example, [A,B,C,D] with 0→2 becomes [B,C,D] and
     * then [B,C,A,D], which matches what notifyItemMoved reports. An index out of range throws.
     */
    fun onViewMoved(oldPosition: Int, newPosition: Int){
        val temp = list[oldPosition]
        list.removeAt(oldPosition)
        list.add(newPosition, temp)
        notifyItemMoved(oldPosition, newPosition)
    }


    inner class ItemHolder(var binding: ListCategoryBinding): RecyclerView.ViewHolder(binding.root){

        fun bind(category: Category){

            // set category name
            val categoryName = category.getCategoryName(context) +
                    if(category.getSubcategoryList(context).isNotEmpty() && showSubcategory) "(${category.getSubcategoryList(context).size})" else ""
            // The subcategory count is appended only when there are subcategories and they are
            // shown, e.g. "Food(3)".
            binding.categoryLabel.text = categoryName
            binding.subcategoryLabel.visibility = if(category.getSubcategoryList(context).isEmpty() || !showSubcategory) View.GONE else View.VISIBLE
            binding.subcategoryLabel.text = category.getSubcategoryName(context)
            // set category icon
            binding.imageView.setImageResource(DataUtil.CATEGORY_ICON[category.icon].first)


            binding.orderImageView.setOnTouchListener { v, event ->
                if(event.actionMasked == MotionEvent.ACTION_DOWN){
                    // The drag starts on touch-down. Returning false leaves the event unconsumed,
                    // so the handle's normal touch handling continues.
                    dragHelper?.startDrag(this)
                }
                return@setOnTouchListener false
            }

            binding.root.setOnClickListener {
                // With subcategories hidden there is nothing to open, so a tap edits the category
                // instead.
                if(showSubcategory){
                    onItemClick?.invoke(category.id, category.getCategoryName(context))
                }else{
                    onEditClick?.invoke(category.id, category.getCategoryName(context), category.icon)
                }
            }
            binding.moreView.setOnClickListener {
                onMoreClick?.invoke(it, category.id, category.getCategoryName(context), category.icon)
            }
        }
    }
}
