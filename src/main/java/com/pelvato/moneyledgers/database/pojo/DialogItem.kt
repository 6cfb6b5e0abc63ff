/*
 * Immutable pair of Int title and icon values for one dialog item.
 */
package com.pelvato.moneyledgers.database.pojo

data class DialogItem(val title : Int, val icon : Int)
