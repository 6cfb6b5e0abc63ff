/*
 * Read-only pair of a code string and its Double rate for export.
 */
package com.pelvato.moneyledgers.database.pojo

class ExportCurrency(
    val code: String,
    val rate: Double
)
