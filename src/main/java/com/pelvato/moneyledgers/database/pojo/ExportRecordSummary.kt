/*
 * Export totals as Doubles; total is income minus expense, computed on every read.
 */
package com.pelvato.moneyledgers.database.pojo

data class ExportRecordSummary(val expense: Double, val income: Double) {
    val total : Double
        get() = income - expense
}
