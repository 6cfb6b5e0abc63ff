/*
 * Holds a budget category's amount, icon and transaction count, and turns them into a percentage
 * text and a display name.
 */
package com.pelvato.moneyledgers.database.pojo

import android.content.Context
import com.pelvato.moneyledgers.helper.CalculatorHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import java.math.BigDecimal
import java.math.RoundingMode

class BudgetCategory(
    var id: String,
    var name: String,
    val defaultCategory: Int,
    var amount: Long,
    var icon: Int,
    var trans: Int
) {
    /**
     * Divides amount by spent, keeps three truncated decimals, scales to percent and caps at 100.
     * For example, amount 250 and spent 1000 give 0.250, then 25.000 before formatting. Zero spent
     * returns early, which avoids dividing by zero.
     */
    fun getPercent(spent: Long): String {
        if (spent == 0L) return "0" + CalculatorHelper.getLocaleSeparator() + "0%"
        var per = BigDecimal(amount)
            .divide(BigDecimal(spent), 3, RoundingMode.DOWN)
            .multiply(BigDecimal(100))
        if (per >= BigDecimal(100)) return "100" + CalculatorHelper.getLocaleSeparator() + "0%"
        return ConvertUtil.toFormattedPercent(per.toDouble())
    }

    fun getCategoryName(context: Context): String {
        // An empty name falls back to the default-names list, indexed by defaultCategory.
        return if (name.isEmpty()) DataUtil.getDefaultCategoryName(context)[defaultCategory] else name
    }
}
