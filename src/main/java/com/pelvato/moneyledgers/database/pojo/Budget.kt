/*
 * Holds a budget's stored fields and the amount spent against it, and derives from them the amount
 * left, a spent percentage and a readable category list. Category ids, names and default-category
 * indexes are comma-separated strings, matched to each other by position.
 */
package com.pelvato.moneyledgers.database.pojo

import android.content.Context

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.helper.CalculatorHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil

import java.math.BigDecimal
import java.math.RoundingMode

data class Budget(
    var id: String,
    var name: String,
    var total: Long,
    var type: Int,
    var alert: Int,
    var categoryIds: String?,
    var categoryIcon: String?,
    var defaultCategory: String?,
    var category: String?,
    var ledgerId: String?,
    var ledger: String?,
    var ledgerColor: Int?,
    var ledgerStyle: Int?,
    var ledgerCurrency: Int?
) {
    /**
     * Declared in the class body, so it is left out of equals, hashCode, toString and copy, and it
     * starts at zero until assigned.
     */
    var spent = 0L

    val left: Long
        get() = total - spent

    // Spent share of the total, capped at 100%
    val percent: String
        get() = BigDecimal(spent).divide(BigDecimal(total), 3, RoundingMode.DOWN)
            .multiply(BigDecimal(100)).run {
                if (this >= BigDecimal(100)) "100" + CalculatorHelper.getLocaleSeparator() + "0%"
                else ConvertUtil.toFormattedPercent(toDouble())
            }

    val categoryIdsList: List<String>
        get() {
            return categoryIds?.split(",")?.toList() ?: emptyList()
        }

    // Empty category names fall back to the default category at the same index
    private fun getCategoryNameList(context: Context): List<String> {
        val categoryNames = category?.split(",")?.toList() ?: emptyList()
        val defaultCategoryIndexes = defaultCategory?.split(",")?.toList() ?: emptyList()
        return buildList {
            categoryNames.forEachIndexed { index, name ->
                if (name.isEmpty()) {
                    // Parses the default-category entry at the same position as an index into the
                    // default names, so defaultCategory needs an entry at that position.
                    val defaultName = DataUtil.getDefaultCategoryName(context)[defaultCategoryIndexes[index].toInt()]
                    add(defaultName)
                } else add(name)
            }
        }
    }

    fun getFormattedCategory(context: Context): String {
        return if (getCategoryNameList(context).isEmpty()) {
            context.getString(R.string.all_category)
        } else {
            getCategoryNameList(context).joinToString(", ")
        }
    }

}
