/*
 * Ledger export row whose total is income minus expense, computed on every read.
 */
package com.pelvato.moneyledgers.database.pojo

class ExportLedger(
    val name: String,
    val currency: Int,
    val income: Long,
    val expense: Long
) {
    val total: Long
        get() = income - expense
}
