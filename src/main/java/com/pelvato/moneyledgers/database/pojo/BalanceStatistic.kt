/*
 * Holds one balance amount paired with an integer date value.
 */
package com.pelvato.moneyledgers.database.pojo

class BalanceStatistic(
    val amount: Long,
    val date: Int)
