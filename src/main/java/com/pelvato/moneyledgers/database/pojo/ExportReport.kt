/*
 * Report over a date range: income and expense start at 0.0, and total subtracts them on read.
 */
package com.pelvato.moneyledgers.database.pojo

import java.util.Date

class ExportReport(
    val startDate: Date,
    val endDate: Date,
    val formattedDate: String,
    val format: String
) {
    var income: Double = 0.0
    var expense: Double = 0.0
    val total : Double
        get() = income - expense
}
