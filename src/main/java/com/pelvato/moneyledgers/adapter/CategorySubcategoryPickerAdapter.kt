/*
 * Builds and displays a single scrolling picker that mixes category rows with their subcategory
 * rows, and reports taps through two callbacks. The caller turns a category list into a flat
 * display list with generateList and assigns it to list. The adapter then renders each element by
 * its runtime type: a Category, a Subcategory, or a List of subcategories that stands for a "show
 * more" row. Tapping that row expands the display list in place. Subcategory taps look up their
 * parent through categoryList, so that field must hold the same categories.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.Category
import com.pelvato.moneyledgers.database.pojo.Subcategory
import com.pelvato.moneyledgers.databinding.ListCategoryDialogPickerBinding
import com.pelvato.moneyledgers.databinding.ListSubcategoryDialogPickerBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil

/**
 * categoryId and subcategoryId are the current selection; rows whose id matches them are drawn as
 * selected.
 */
class CategorySubcategoryPickerAdapter(
    val context: Context,
    val categoryId: String?,
    val subcategoryId: String?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onCategoryClick: ((String) -> Unit)? = null
    /**
     * Receives the parent category id first and then the tapped subcategory id.
     */
    var onSubcategoryClick: ((String, String?) -> Unit)? = null
    /**
     * Read only by getCategoryIdBySubcategoryId; if it is left empty, subcategory taps never fire
     * the callback.
     */
    var categoryList: List<Category> = listOf()
    /**
     * Index into DataUtil.COLORS for the tint of selected markers.
     */
    var color = 0
    var showSubcategory = true
    /**
     * Holds Category, Subcategory and List<Subcategory> elements in display order; the "show more"
     * handler edits it directly.
     */
    var list: MutableList<Any> = mutableListOf()

    /**
     * Returns the flat list without assigning it to list. With 6 subcategories and none selected,
     * it yields the category, the first 3, and one list element. If the 5th is selected, all 6
     * appear. With exactly 4, all 4 appear, because the cut only applies above 4.
     */
    fun generateList(
        list: List<Category>,
        showSubcategory: Boolean,
    ): List<Any> {
        // Stored so that CategoryHolder can show the category as selected when subcategories are
        // hidden.
        this.showSubcategory = showSubcategory

        val displayedList = mutableListOf<Any>()

        for (category in list) {
            displayedList.add(category)
            if (showSubcategory) {
                val subcategoryList = category.getSubcategoryList(context)

                // Returns false when subcategoryId is null, since no id equals null here.
                val isSubcategorySelectedInSubcategories = subcategoryList.any { it.id == subcategoryId }

                // Show every subcategory when the selected one would otherwise be hidden behind "show more"
                if (isSubcategorySelectedInSubcategories &&
                    !subcategoryList
                        .take(3)
                        .any { it.id == subcategoryId }
                ) {
                    displayedList.addAll(subcategoryList)
                } else {
                    if (subcategoryList.size > 4) {
                        displayedList.addAll(subcategoryList.take(3))
                        // The whole subcategory list is added as a single element, which becomes
                        // the "show more" row.
                        displayedList.add(subcategoryList)
                    } else {
                        displayedList.addAll(subcategoryList)
                    }
                }
            }
        }
        return displayedList
    }

    override fun getItemViewType(position: Int): Int {
        // Subcategory rows and "show more" rows share view type 1 and SubcategoryHolder.
        return if (list[position] is Category) 0 else 1
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return CategoryHolder(ListCategoryDialogPickerBinding.inflate(LayoutInflater.from(context), parent, false))
        }
        return SubcategoryHolder(ListSubcategoryDialogPickerBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (getItemViewType(position) == 0) {
            holder as CategoryHolder
            (list[position] as? Category)?.let { holder.bind(it) }
        } else {
            holder as SubcategoryHolder
            (list[position] as? Subcategory)?.let { holder.bind(it) }
            // Reached only for the list element; the cast is unchecked and relies on generateList
            // adding only lists of Subcategory.
            list[position].let { if (it is List<*>) holder.bind(it as List<Subcategory>) }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class CategoryHolder(var binding: ListCategoryDialogPickerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(category: Category) {
            // The first value of the CATEGORY_ICON entry is used as a drawable resource id.
            val iconReference = DataUtil.CATEGORY_ICON[category.icon]?.first
            val categoryIcon = iconReference

            val categoryName =
                category.getCategoryName(context)

            binding.imageView.setImageResource(categoryIcon!!)
            binding.nameLabel.text = categoryName

            // A checkmark goes on a category only when it is the selected category and no
            // subcategory selection can be shown for it, either because none is set or because
            // subcategories are hidden.
            binding.selectView.setImageResource(
                if (this@CategorySubcategoryPickerAdapter.categoryId == category.id &&
                    (
                        subcategoryId.isNullOrEmpty() ||
                            !showSubcategory
                    )
                ) {
                    R.drawable.ic_done
                } else {
                    0
                },
            )
            // The filled circle follows the same rule as the checkmark, and every other case gets
            // the outline.
            binding.selectView.setBackgroundResource(
                if (this@CategorySubcategoryPickerAdapter.categoryId == category.id) {
                    if (subcategoryId.isNullOrEmpty() || !showSubcategory) {
                        R.drawable.background_circle
                    } else {
                        R.drawable.background_circle_stroke
                    }
                } else {
                    R.drawable.background_circle_stroke
                },
            )
            ViewUtil.setBackgroundTint(
                binding.selectView,
                if (this@CategorySubcategoryPickerAdapter.categoryId == category.id &&
                    (
                        subcategoryId.isNullOrEmpty() ||
                            !showSubcategory
                    )
                ) {
                    ConvertUtil.toColor(DataUtil.Companion.COLORS[color], context)
                } else {
                    null
                },
            )

            binding.root.setOnClickListener {
                onCategoryClick?.invoke(category.id)
            }
        }
    }

    inner class SubcategoryHolder(var binding: ListSubcategoryDialogPickerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(subcategory: Subcategory) {
            binding.label.text =
                subcategory.name.ifEmpty {
                    when (subcategory.id) {
                        "b80e71bi66xn6mu4r3uxe640sc01" -> context.resources.getString(R.string.subcategory_breakfast)
                        "b80e71bi66xn6mu4r3uxe640sc02" -> context.resources.getString(R.string.subcategory_lunch)
                        else -> context.resources.getString(R.string.subcategory_dinner)
                    }
                }

            // Holders are reused between subcategory and "show more" rows, so the visibility that
            // the other bind changes is restored here.
            binding.caretView.visibility = View.VISIBLE
            binding.selectView.visibility = View.VISIBLE
            binding.selectView.setImageResource(
                if (this@CategorySubcategoryPickerAdapter.subcategoryId == subcategory.id) {
                    R.drawable.ic_done
                } else {
                    0
                },
            )
            binding.selectView.setBackgroundResource(
                if (this@CategorySubcategoryPickerAdapter.subcategoryId == subcategory.id) {
                    R.drawable.background_circle
                } else {
                    R.drawable.background_circle_stroke
                },
            )
            ViewUtil.setBackgroundTint(
                binding.selectView,
                if (this@CategorySubcategoryPickerAdapter.subcategoryId == subcategory.id) {
                    ConvertUtil.toColor(DataUtil.Companion.COLORS[color], context)
                } else {
                    null
                },
            )

            binding.root.setOnClickListener {
                // A null result, meaning no category in categoryList owns this id, silently drops
                // the tap.
                getCategoryIdBySubcategoryId(subcategory.id)?.let {
                    onSubcategoryClick?.invoke(it, subcategory.id)
                }
            }
        }

        fun bind(l: List<Subcategory>) {
            // The count excludes the three rows already shown: a list of 6 reads as 3 more.
            binding.label.text = context.resources.getString(R.string.show_more, l.size - 3)
            binding.selectView.visibility = View.GONE
            binding.caretView.visibility = View.INVISIBLE
            // Replace the "show more" row with the remaining subcategories
            binding.root.setOnClickListener {
                // layoutPosition matches the index in list because each edit is followed by a full
                // data refresh.
                val index = layoutPosition
                list.removeAt(index)
                // Inserts elements 3 onward where the placeholder was, so the order matches the
                // full subcategory list.
                list.addAll(index, l.slice(3..l.size - 1))
                // A full refresh is needed because the row count grows and later positions shift.
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Scans the categories in order and returns the first whose subcategories contain the id,
     * rebuilding each subcategory list through the context on every call.
     */
    fun getCategoryIdBySubcategoryId(subcategoryId: String): String? {
        for (category: Category in categoryList) {
            if (category.getSubcategoryList(context).any { it.id == subcategoryId }) {
                return category.id
            }
        }
        return null
    }
}
