/*
 * The total is income minus expense, so 500 and 800 give -300.
 */
package com.pelvato.moneyledgers.database.pojo

class ReportBalanceSummary(
    val income: Long,
    val expense: Long,
    val date: Int
) {

    val total: Long
        get() = income - expense
}
