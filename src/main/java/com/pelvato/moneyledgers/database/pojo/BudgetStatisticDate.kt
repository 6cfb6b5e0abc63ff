/*
 * Holds one day's budget total and transaction count, and builds a Date from its day, month and
 * year.
 */
package com.pelvato.moneyledgers.database.pojo

import java.util.Calendar
import java.util.Date

data class BudgetStatisticDate(
    val amount: Long,
    val day: Int,
    val month: Int,
    val year: Int,
    val trans: Int
) {
    val date: Date get() {
        val cal = Calendar.getInstance()
        cal.firstDayOfWeek = Calendar.SUNDAY
        // Calendar months start at zero, so a stored month of 3 becomes March; the time of day
        // stays the current one.
        cal.set(year, month - 1, day)
        return cal.time
    }
}
