/*
 * The total is income minus expense, so 1200 and 200 give 1000.
 */
package com.pelvato.moneyledgers.database.pojo

class ReportSummary(
    val income: Long,
    val expense: Long
) {

    val total: Long
        get() = income - expense
}
