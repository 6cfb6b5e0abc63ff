/*
 * Unpacks a category whose subcategory ids and names are packed into two bullet-joined strings,
 * and substitutes resource strings for empty names, so its display methods need a Context.
 */
package com.pelvato.moneyledgers.database.pojo

import android.content.Context
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.util.DataUtil

data class Category(
    var id: String,
    var name: String,
    var icon : Int,
    var type: Int,
    var index : Int,
    var defaultCategory: Int ,
    var subcategoryIds: String?,
    var subcategories : String?
) {
    fun getCategoryName(context: Context) : String {
        return if (name.isEmpty()) {
            // An empty name marks a built-in category, and defaultCategory then indexes the
            // default name list, so it must be within that list's range.
            DataUtil.getDefaultCategoryName(context)[defaultCategory]
        } else {
            name
        }
    }

    fun getSubcategoryList(context: Context) : List<Subcategory> {
        val tempList = mutableListOf<Subcategory>()
        // Ids and names are paired by position after splitting; null in either gives an empty
        // list, and fewer names than ids makes the indexing throw.
        val tempSubcategoryIds = this.subcategoryIds?.split("•")
        val tempCategories = this.subcategories?.split("•")
        if (tempSubcategoryIds != null && tempCategories != null) {
            for (i in tempSubcategoryIds.indices) {
                val tempSubcategoryIds = tempSubcategoryIds[i]
                // Default subcategories are stored with an empty name and resolved from resources
                val tempCategory = tempCategories[i].let {
                    if (it.isEmpty()) {
                        when (tempSubcategoryIds) {
                            "b80e71bi66xn6mu4r3uxe640sc01" -> context.resources.getString(R.string.subcategory_breakfast)
                            "b80e71bi66xn6mu4r3uxe640sc02" -> context.resources.getString(R.string.subcategory_lunch)
                            else -> context.resources.getString(R.string.subcategory_dinner)
                        }
                    } else {
                        it
                    }
                }
                tempList.add(Subcategory(tempSubcategoryIds, tempCategory))
            }
        }
        return tempList
    }

    fun getSubcategoryName(context: Context) : String {
        // For example, subcategories Lunch and Dinner give "Lunch • Dinner", and no subcategories
        // give an empty string.
        return getSubcategoryList(context).joinToString(
            separator = " \u2022 ",
            transform = { it.name }
        )
    }
}
