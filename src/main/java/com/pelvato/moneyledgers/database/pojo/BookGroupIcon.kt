/*
 * Pairs an integer icon id with an integer resource value.
 */
package com.pelvato.moneyledgers.database.pojo

data class BookGroupIcon(var id: Int, var resource: Int)
