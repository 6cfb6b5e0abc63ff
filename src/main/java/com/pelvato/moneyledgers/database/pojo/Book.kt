/*
 * Plain data holder for a book's id, name, amount, appearance, currency and ordering index.
 */
package com.pelvato.moneyledgers.database.pojo

data class Book(
    var id: String,
    var name: String,
    var amount: Long,
    var style: Int,
    var color: Int,
    var trans: Int,
    var archive: Int,
    var currency: Int,
    var index: Int
)
