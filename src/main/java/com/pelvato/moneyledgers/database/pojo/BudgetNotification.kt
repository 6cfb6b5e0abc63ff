/*
 * Carries four integer alert settings, one per named percentage threshold.
 */
package com.pelvato.moneyledgers.database.pojo

class BudgetNotification(
    var alert25: Int,
    var alert50: Int,
    val alert75: Int,
    var alert100: Int
)
