/*
 * Describes how much of the spending one budget category holds, as a percentage string and a
 * display name. A blank name falls back to "uncategorized" or to a default-name table.
 */
package com.pelvato.moneyledgers.database.pojo

import android.content.Context

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.helper.CalculatorHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil

import java.math.BigDecimal
import java.math.RoundingMode

class BudgetExpenseStructure(
    var id: String,
    var name: String,
    val defaultCategory: Int,
    var amount: Long,
    var icon: Int
) {
    fun getPercent(spent: Long): String {
        // A zero divisor would make BigDecimal.divide throw, so zero is returned as "0" plus the
        // locale separator plus "0%".
        if (spent == 0L) {
            return "0" + CalculatorHelper.localeSeparator + "0%"
        }

        // Divides amount by spent, keeps three decimals rounded down, then scales it: 250 / 1000
        // gives 0.250, which becomes 25.000.
        val percent = BigDecimal(amount).divide(BigDecimal(spent), 3, RoundingMode.DOWN).multiply(BigDecimal(100))
        // Caps the result, so 1500 / 1000 = 150 still shows as "100" plus the separator plus "0%".
        if (percent >= BigDecimal(100)) {
            return "100" + CalculatorHelper.localeSeparator + "0%"
        }
        return ConvertUtil.toFormattedPercent(percent.toDouble())
    }

    fun getCategoryName(context: Context): String {
        return if (name.isEmpty()) {
            // -1 marks a row with no category.
            if (defaultCategory == -1) {
                context.getString(R.string.uncategorized)
            } else {
                DataUtil.getDefaultCategoryName(context)[defaultCategory]
            }
        } else
            name
    }
}
