/*
 * Pairs a record id with its date, stored as a Long.
 */
package com.pelvato.moneyledgers.database.pojo

data class RecurringRecord(
    val id: String,
    val date: Long
)
