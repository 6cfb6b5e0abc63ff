/*
 * Shows a selectable grid of categories in rows of four, with the chosen category's subcategories
 * spliced in as a block below its row and with add and settings tiles at the end. generateList
 * flattens categoryList into one mixed list of Category, Subcategory, Int tile markers and a
 * Triple "show more" entry. getItemViewType maps each element's runtime type to a holder, and each
 * holder reads the shared id, subcategoryId and color fields when it binds. Taps are passed out
 * through the nullable callback properties.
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
import com.pelvato.moneyledgers.databinding.ListAddRecordBinding
import com.pelvato.moneyledgers.databinding.ListAddRecordCreateBinding
import com.pelvato.moneyledgers.databinding.ListAddRecordSubcategoryBinding
import com.pelvato.moneyledgers.databinding.ListAddRecordSubcategoryExpandBinding
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.ViewUtil

class AddRecordAdapter(
    val context: Context,
    var id: String = "",
    var subcategoryId: String = "",
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Ints placed in the display list as tile markers; every Int element gets view type 2.
     */
    companion object {
        const val ADD_CATEGORY = 1
        const val MANAGE_CATEGORY = 2
    }

    var categoryList: List<Category> = listOf()
    var onAddClick: (() -> Unit)? = null
    var onManageClick: (() -> Unit)? = null
    var onCategoryClick: ((categoryId: String) -> Unit)? = null
    var onSubcategoryClick: ((subcategoryId: String) -> Unit)? = null
    var onSubcategoryExpandClick: ((categoryId: String, categoryName: String) -> Unit)? = null
    /**
     * Rendering reads only this list; generateList returns a new list without storing it, so its
     * result shows only once assigned here.
     */
    var list: List<Any?> = listOf()
    var showSubcategory = true
    /**
     * Index into DataUtil.COLORS, used to highlight the selected category and subcategory.
     */
    var color = 0

    /**
     * Subcategories are spliced in only when id matches a category that has subcategories and
     * showSubcategory is set; otherwise the categories are copied unchanged and the two tiles are
     * appended.
     */
    fun generateList(): List<Any?> {
        val list = mutableListOf<Any?>()
        val category = categoryList.find { it.id == id }
        val index = categoryList.indexOf(category)

        if (id.isNotEmpty() && showSubcategory) {
            // Example: index 5 gives position 6, so 6/4 = 1 plus 1 for the remainder, times 4
            // gives 8, and the block is inserted before categoryList[8].
            val position = index + 1
            if (index != -1) {
                if (categoryList[index].getSubcategoryList(context).isNotEmpty()) {
                    // Subcategories go right after the row of four that holds the selected category
                    val actualIndex = (position / 4 + if (position % 4 == 0) 0 else 1) * 4

                    // When actualIndex is at or past the end, nothing is inserted here and the
                    // block is placed by the tail handling below.
                    categoryList.indices.forEach { i ->
                        if (i == actualIndex) {
                            addSubcategories(list, categoryList[index])
                        }
                        list += categoryList[i]
                    }

                    // Equal sizes mean no block was inserted, so the tiles and the block are
                    // ordered to keep them in the selected category's last row.
                    if (categoryList.size == list.size) {
                        if (categoryList.size % 4 != 0) {
                            list += ADD_CATEGORY
                            // Example: 6 categories plus ADD gives 7, so MANAGE fills the row to 8
                            // before the block; with 7 categories, ADD already makes 8, so the
                            // block comes before MANAGE.
                            if (list.size % 4 != 0) {
                                list += MANAGE_CATEGORY
                                addSubcategories(list, categoryList[index])
                                return list
                            } else {
                                addSubcategories(list, categoryList[index])
                                list += MANAGE_CATEGORY
                                return list
                            }
                        } else {
                            // A full last row means the block follows it directly and both tiles
                            // start a new row.
                            addSubcategories(list, categoryList[index])
                            if (categoryList.size % 4 == 0) {
                                list += ADD_CATEGORY
                                list += MANAGE_CATEGORY
                            }
                            return list
                        }
                    }
                } else {
                    list.addAll(categoryList)
                }
            } else {
                list.addAll(categoryList)
            }
        } else {
            list.addAll(categoryList)
        }

        // Reached only when the block was inserted mid-list or not at all.
        list += ADD_CATEGORY
        list += MANAGE_CATEGORY

        return list
    }

    /**
     * Appends a header entry, at most five subcategory entries and, for longer lists, a Triple
     * carrying the category id, its name and the total subcategory count.
     */
    private fun addSubcategories(list: MutableList<Any?>, category: Category) {
        // The empty id marks this entry as the header; SubcategoryHolder hides the caret for it.
        list += Subcategory("", category.getCategoryName(context))

        var subcategoryList = category.getSubcategoryList(context)
        // Up to five subcategories are all shown; with six or more, only four are kept and the
        // rest go behind the show-more entry.
        if (subcategoryList.size > 5) {
            subcategoryList = subcategoryList.take(4)

            if (subcategoryId.isNotEmpty()) {
                if (subcategoryList.any { it.id == subcategoryId }) {
                    list.addAll(subcategoryList)
                } else {
                    // Keeps the selection visible: the first three are shown, then the selected
                    // one from the full list. If the id matches none, only three appear.
                    list.addAll(subcategoryList.take(3))
                    category.getSubcategoryList(context).find { it.id == subcategoryId }?.let { list += it }
                }
            } else {
                list.addAll(subcategoryList)
            }

            list += Triple(
                category.id,
                category.getCategoryName(context),
                category.getSubcategoryList(context).size
            )
        } else {
            list.addAll(subcategoryList)
        }
    }

    /**
     * Any element that is not a Category, Subcategory or Int is treated as the show-more Triple.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is Category -> 0
            is Subcategory -> 1
            is Int -> 2
            else -> 3
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding =
                    ListAddRecordBinding.inflate(LayoutInflater.from(context), parent, false)
                ItemHolder(binding)
            }
            1 -> {
                val binding =
                    ListAddRecordSubcategoryBinding.inflate(LayoutInflater.from(context), parent, false)
                SubcategoryHolder(binding)
            }
            2 -> {
                val binding =
                    ListAddRecordCreateBinding.inflate(LayoutInflater.from(context), parent, false)
                CreateHolder(binding)
            }
            else -> {
                val binding =
                    ListAddRecordSubcategoryExpandBinding.inflate(LayoutInflater.from(context), parent, false)
                ExpandHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> (holder as ItemHolder).bind(list[position] as Category)
            1 -> (holder as SubcategoryHolder).bind(list[position] as Subcategory)
            2 -> (holder as CreateHolder).bind(list[position] as Int)
            else -> (holder as ExpandHolder).bind(list[position] as Triple<String, String, Int>)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class CreateHolder(private val binding: ListAddRecordCreateBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * [action] is ADD_CATEGORY or MANAGE_CATEGORY. Any value other than MANAGE_CATEGORY
         * shows the add tile.
         */
        fun bind(action: Int) {
            binding.apply {
                if (action == MANAGE_CATEGORY) {
                    addLabel.text = context.resources.getString(R.string.setting)
                    addImageView.setImageResource(R.drawable.ic_setting)
                    addView.setOnClickListener { onManageClick?.invoke() }
                } else {
                    addLabel.text = context.resources.getString(R.string.add)
                    addImageView.setImageResource(R.drawable.ic_add)
                    addView.setOnClickListener { onAddClick?.invoke() }
                }
            }
        }
    }

    inner class ExpandHolder(private val binding: ListAddRecordSubcategoryExpandBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Triple<String, String, Int>) {
            // The count shown is total minus 4, the number of subcategories the four visible slots
            // leave out; a selection swapped in from outside the first four does not change it.
            binding.label.text =
                context.resources.getString(R.string.show_more, data.third.minus(4))
            binding.root.setOnClickListener {
                // Passes the category id and a title with the total in parentheses, e.g.
                // "Food(9)".
                onSubcategoryExpandClick?.run { this(data.first, "${data.second}(${data.third})") }
            }
        }
    }

    inner class ItemHolder(private val binding: ListAddRecordBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(category: Category) {
            // The count suffix appears only when subcategories exist and are being shown.
            val name = category.getCategoryName(context) + if (category.getSubcategoryList(context).isNotEmpty() && showSubcategory) {
                "(${category.getSubcategoryList(context).size})"
            } else ""
            // The selected category takes the chosen palette color; the others use the theme's
            // secondary color attribute, both resolved through ConvertUtil.toColor.
            val mainColor = if (id == category.id) {
                DataUtil.COLORS[color]
            } else {
                R.attr.colorSecondary
            }

            ViewUtil.setBackgroundTint(
                binding.iconView,
                ConvertUtil.toColor(mainColor, context)
            )
            binding.iconImageView.setImageResource(
                DataUtil.CATEGORY_ICON[category.icon].first
            )
            binding.nameLabel.text = name
            binding.wrapperView.setOnClickListener {
                onCategoryClick?.run { this(category.id) }
            }
        }
    }

    inner class SubcategoryHolder(private val binding: ListAddRecordSubcategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: Subcategory) {
            // The caret is shown on every real subcategory and hidden on the header row.
            binding.caretView.visibility =
                if (data.id.isNotEmpty()) View.VISIBLE else View.GONE
            binding.label.text = data.name
            binding.selectView.setImageResource(
                if (data.id == subcategoryId) {
                    R.drawable.ic_done
                } else {
                    // A resource id of 0 clears the check image on rows that are not selected.
                    0
                }
            )

            binding.selectView.setBackgroundResource(
                if (data.id == subcategoryId) {
                    R.drawable.background_circle
                } else {
                    R.drawable.background_circle_stroke
                }
            )
            ViewUtil.setBackgroundTint(
                binding.selectView,
                if (data.id == subcategoryId) {
                    ConvertUtil.toColor(DataUtil.COLORS[color], context)
                } else {
                    // A null tint takes off the palette color, so a recycled view does not keep
                    // the highlight from a selected row.
                    null
                }
            )

            binding.root.setOnClickListener {
                // The header row passes its empty id.
                onSubcategoryClick?.run { this(data.id) }
            }
        }
    }
}
