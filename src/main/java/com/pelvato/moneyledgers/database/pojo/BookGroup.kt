/*
 * Holds a book group's display, count and money fields. total is computed once at construction as
 * income minus expense, so later edits to either do not change it.
 */
package com.pelvato.moneyledgers.database.pojo

data class BookGroup(
    var id: String,
    var name: String,
    var style: Int,
    var color: Int,
    var currency: Int,
    var index: Int,
    var numberOfBook: Int,
    var income: Long,
    var expense: Long
) {
    var total: Long = 0

    init {
        total = income - expense
    }
}
