/*
 * Immutable event carrying a single integer recurring-type value.
 */
package com.pelvato.moneyledgers.database.pojo

data class SwitchRecurringTypeEvent (val type: Int)
