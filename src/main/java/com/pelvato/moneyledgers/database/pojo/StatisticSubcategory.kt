/*
 * Carries one subcategory's statistic values and builds its display label from the stored name or
 * a string resource.
 */
package com.pelvato.moneyledgers.database.pojo

import android.content.Context
import com.pelvato.moneyledgers.R

data class StatisticSubcategory(
    var subcategoryId: String?,
    var name: String?,
    var amount: Long,
    var type: Int,
    var percent: Double,
    var trans: Int
) {
    fun getName(context: Context): String {
        return if (!name.isNullOrEmpty()) name ?: "" else {
            // With no stored name, two fixed ids map to their own strings; any other id, null
            // included, gets subcategory_dinner.
            when(subcategoryId) {
                "b80e71bi66xn6mu4r3uxe640sc01" -> context.resources.getString(R.string.subcategory_breakfast)
                "b80e71bi66xn6mu4r3uxe640sc02" -> context.resources.getString(R.string.subcategory_lunch)
                else -> context.resources.getString(R.string.subcategory_dinner)
            }
        }
    }
}
