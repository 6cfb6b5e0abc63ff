/*
 * Holds one day's income and expense; getTotal returns the net, e.g. 300 - 120 = 180.
 */
package com.pelvato.moneyledgers.database.pojo

data class CalendarSummary(
    val income: Long,
    val expense: Long,
    val day: Int
) {
    fun getTotal(): Long {
        return income - expense
    }
}
