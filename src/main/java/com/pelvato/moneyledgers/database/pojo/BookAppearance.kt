/*
 * Groups a fixed book type with its mutable style and color values.
 */
package com.pelvato.moneyledgers.database.pojo

data class BookAppearance(
    val type: Int,
    var style: Int,
    var color: Int
)
