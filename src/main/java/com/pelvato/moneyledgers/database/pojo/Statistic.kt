/*
 * Carries one category's statistic values and resolves its label: an empty name falls back to the
 * default-name array entry at index defaultCategory.
 */
package com.pelvato.moneyledgers.database.pojo

import android.content.Context
import com.pelvato.moneyledgers.util.DataUtil

data class Statistic (
    var categoryId: String,
    var name: String,
    var defaultCategory: Int,
    var icon: Int,
    var amount: Long,
    var type: Int,
    var percent: Double,
    var trans: Int
) {
    fun getCategoryName(context: Context): String {
        return if(name.isEmpty()) DataUtil.getDefaultCategoryName(context)[defaultCategory] else name
    }
}
