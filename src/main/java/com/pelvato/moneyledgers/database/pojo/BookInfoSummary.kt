/*
 * Holds income and expense for an id; total recomputes their difference on each read.
 */
package com.pelvato.moneyledgers.database.pojo

class BookInfoSummary(
    val income: Long,
    val expense: Long,
    val id: String
) {
    val total: Long
        get() = income - expense
}
