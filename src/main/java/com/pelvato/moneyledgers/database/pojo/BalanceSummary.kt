/*
 * Holds a date's starting and ending balances and derives the change between them.
 */
package com.pelvato.moneyledgers.database.pojo

data class BalanceSummary(
    var date: Int,
    var startingBalance: Long,
    var endingBalance: Long
) {
    val changes: Long get() = endingBalance - startingBalance
}
