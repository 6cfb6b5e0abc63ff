/*
 * Immutable Long totals; total is income minus expense, computed on every read.
 */
package com.pelvato.moneyledgers.database.pojo

data class RecordSummary(val expense: Long, val income: Long ) {
    val total : Long
        get() = income - expense
}
