/*
 * Immutable pair of an amount and an integer date value.
 */
package com.pelvato.moneyledgers.database.pojo

data class StatisticDate(
    val amount: Long,
    val date: Int
)
