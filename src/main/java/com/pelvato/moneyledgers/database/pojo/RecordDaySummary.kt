/*
 * Sums one day's income and expense with setters that add into the stored values, and builds day,
 * month-year and weekday labels from the date millis on each read.
 */
package com.pelvato.moneyledgers.database.pojo

import com.pelvato.moneyledgers.util.DateUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RecordDaySummary {
    val date: Long

    // Setting adds the value to the running total
    var income: Long = 0
        set(value) {
            // For example, built with income 100 and then assigned 50, income reads 150 and total
            // grows by 50.
            field += value
        }

    var expense: Long = 0
        set(value) {
            field += value
        }
    val total : Long
        get() = income - expense

    val day: String
        get() {
            val c = Calendar.getInstance()
            c.setFirstDayOfWeek(Calendar.SUNDAY)
            c.setTimeInMillis(date)
            val date = c.getTime()
            // Two-digit day of the month with English digits, so the 5th gives "05".
            return SimpleDateFormat( "dd", Locale.ENGLISH).format(date)
        }

    val monthYear: String
        get() {
            val c = Calendar.getInstance()
            c.setFirstDayOfWeek(Calendar.SUNDAY)
            c.setTimeInMillis(date)
            val date = c.getTime()
            return DateUtil.formatDate(date, "MMM yyyy")
        }

    val weekDay: String
        get() {
            val c = Calendar.getInstance()
            c.setFirstDayOfWeek(Calendar.SUNDAY)
            c.setTimeInMillis(date)
            val date = c.getTime()
            return DateUtil.formatDate(date, "EEEE")
        }

    /**
     * The constructor goes through the adding setters starting from 0, so the starting totals
     * equal the given arguments.
     */
    constructor(date: Long, income: Long, expense: Long) {
        this.date = date
        this.income = income
        this.expense = expense
    }
}
