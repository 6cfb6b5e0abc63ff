/*
 * Describes a book source's type, appearance, currency and status, plus its ids as one
 * comma-separated string.
 */
package com.pelvato.moneyledgers.database.pojo

data class BookSource(
    val id: String,
    val type: Int,
    var style: Int,
    var color: Int,
    var currency: Int,
    var status: Int,
    val ids: String?
) {
    /**
     * Null or empty ids yield an empty list.
     */
    val idsList: List<String>
        get() = if (ids?.isNotEmpty() == true) ids.split(",").toList() else emptyList()
}
