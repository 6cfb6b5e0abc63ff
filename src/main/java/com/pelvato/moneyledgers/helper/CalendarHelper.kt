/*
 * Answers day-count questions about dates and finds the first day of a month period that begins on
 * a chosen day. Each method builds its own Calendar, so calls share no state.
 */
package com.pelvato.moneyledgers.helper

import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import java.util.Calendar
import java.util.Date

class CalendarHelper {
    companion object {
        /**
         * A nonzero dayOfMonth counts the month that holds DateUtil's start for that day; 0 counts
         * the date's own month.
         */
        fun getMonthDays(date: Date, dayOfMonth: Int = 0): Int {
            val calendar = Calendar.getInstance().apply {
                firstDayOfWeek = Calendar.SUNDAY
                time = if (dayOfMonth != 0) {
                    DateUtil.getStartDate(DataUtil.DateMode.MONTH, date, 1, dayOfMonth)
                } else {
                    date
                }
            }
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }

        fun getYearDays(date: Date): Int {
            val calendar = Calendar.getInstance().apply {
                firstDayOfWeek = Calendar.SUNDAY
                time = date
            }
            return calendar.getActualMaximum(Calendar.DAY_OF_YEAR)
        }

        fun getDayOfYear(date: Date): Int {
            val calendar = Calendar.getInstance().apply {
                firstDayOfWeek = Calendar.SUNDAY
                time = date
            }
            return calendar.get(Calendar.DAY_OF_YEAR)
        }

        /**
         * firstDayOfMonth is zero-based, so 14 means the 15th. A date before that day uses the
         * previous month, so 10 March gives 15 February.
         */
        fun getFirstWeekOfMonth(date: Date, firstDayOfWeek: Int, firstDayOfMonth: Int): Int {
            val calendar = Calendar.getInstance().apply {
                this.firstDayOfWeek = Calendar.SUNDAY
                time = date
                val today = get(Calendar.DAY_OF_MONTH)
                if (firstDayOfMonth + 1 > today) {
                    add(Calendar.MONTH, -1)
                }
                set(Calendar.DAY_OF_MONTH, firstDayOfMonth + 1)
            }

            // Offset from firstDayOfWeek, wrapped into 0..6: a Sunday (1) with Monday (2) as week
            // start gives -1, then 6.
            val i = calendar[Calendar.DAY_OF_WEEK] - firstDayOfWeek

            // wrap negative value into the week
            return if (i < 0) {
                7 + i
            } else i
        }

        /**
         * Same period start as getFirstWeekOfMonth, returned as the Calendar itself.
         */
        fun getCalendar(date: Date, firstDayOfMonth: Int): Calendar {
            val cal = Calendar.getInstance().apply {
                firstDayOfWeek = Calendar.SUNDAY
                time = date
                val today = get(Calendar.DAY_OF_MONTH)
                if (firstDayOfMonth + 1 > today) {
                    add(Calendar.MONTH, -1)
                }
                set(Calendar.DAY_OF_MONTH, firstDayOfMonth + 1)
            }
            return cal
        }
    }
}
