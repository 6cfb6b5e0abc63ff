/*
 * Plain data holder pairing a subcategory's string id with its name.
 */
package com.pelvato.moneyledgers.database.pojo

data class Subcategory(
    var id: String,
    var name: String
)
