/*
 * A plain record holding a Long date, an amount and an integer type code.
 */
package com.pelvato.moneyledgers.database.pojo

data class CarryOverRecord(
    var date: Long,
    var amount: Long,
    var type: Int
)
