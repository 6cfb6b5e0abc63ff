/*
 * Holds one budget category's limit and spending, and resolves its display name from the
 * default-name table when no custom name is set.
 */
package com.pelvato.moneyledgers.database.pojo

import android.content.Context

import com.pelvato.moneyledgers.util.DataUtil

class BudgetCategoryV2(
    var id: String,
    var name: String,
    val defaultCategory: Int,
    var amount: Long,
    var spent: Long,
    var icon: Int
) {
    fun getCategoryName(context: Context): String {
        return if (name.isEmpty()) {
            DataUtil.getDefaultCategoryName(context)[defaultCategory]
        } else
            name
    }

    /**
     * Goes negative once spending passes the limit, for example 500 - 700 = -200.
     */
    val left: Long get() {
        return amount - spent
    }
}
