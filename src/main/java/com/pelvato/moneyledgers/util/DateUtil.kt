/*
 * Computes and formats the calendar periods the ledger works in: days, weeks that start on a
 * chosen weekday, months that start on a chosen day, quarters and years, plus budget periods
 * chosen by an integer code. getStartDate and getEndDate do the core work, and most other methods
 * build on them. The first returns the local midnight that opens the period holding a date. The
 * second returns the midnight that opens the next period, so every end is exclusive. Budget
 * helpers map codes 0, 2 and 3 to week, month and year, treat code 1 as fourteen-day runs anchored
 * on a creation date, and send other codes to year. Text goes through formatDate, which fits a
 * pattern to the app's locale; the remaining helpers compare, shift or measure dates in the
 * device's default time zone.
 */
package com.pelvato.moneyledgers.util

import android.content.Context
import android.text.format.DateFormat
import androidx.appcompat.app.AppCompatDelegate
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.util.ConvertUtil.Companion.toDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateUtil {
    /**
     * Every helper is a companion member and keeps no state between calls; each builds fresh
     * Calendar objects from the current clock and default zone.
     */
    companion object {
        /**
         * Picks the coarsest unit that fits the gap between now and the given epoch-millisecond
         * time, with whole-number division: a gap of 90 seconds gives 1 minute, and one of 47
         * hours gives 1 day. A time in the future makes diff negative and lands in the just-now
         * branch.
         */
        fun getLastSyncDate(context: Context, date: Long): String {
            val second = 1000L
            val minute = 60L * second
            val hour = 60L * minute
            val day = 24L * hour
            val now = Date().time
            val diff = now - date
            return when {
                diff <= minute -> context.resources.getString(R.string.just_now)
                diff <= hour -> context.resources.getString(
                    R.string.minute_ago,
                    diff / 60 / 1000
                )
                diff <= day -> context.resources.getString(R.string.hour_ago, diff / 60 / 60 / 1000)
                // From 100 days on, the relative text gives way to an absolute date; the else
                // branch below covers everything between one day and 100 days.
                diff >= 100 * day -> formatDate(date.toDate(), "dd/MM/yyyy")
                else -> context.resources.getString(R.string.day_ago, diff / 24 / 60 / 60 / 1000)
            }

        }

        /**
         * Keeps the current time of day and adds one calendar year; from a leap day, Calendar.add
         * moves the result to the last day of February.
         */
        fun getRecurringSuggestEndDate(): Date {
            val calendar = Calendar.getInstance()
            calendar.firstDayOfWeek = Calendar.SUNDAY
            calendar.add(Calendar.YEAR, 1)
            return calendar.time
        }

        /**
         * Today's local midnight: DAY mode takes no branch in getStartDate, so only the time
         * fields are cleared.
         */
        fun getDate(): Date {
            return getStartDate(DataUtil.DateMode.DAY, Date())
        }

        /**
         * The getter runs again on every access, so it follows the clock past midnight. Its JVM
         * name is dateOf so it does not clash with the getDate function, which has the same JVM
         * signature.
         */
        @get:JvmName("dateOf") val date: Date get() = getDate()

        /**
         * The format argument is a skeleton rather than a final pattern: getBestDateTimePattern
         * reorders and punctuates its fields for the locale, so some locales print the month
         * first. The locale is the first one set for the app through AppCompat, or the system
         * default when none is set.
         */
        fun formatDate(date: Date, format: String = "dd MMM yyyy"): String {
            val locale = AppCompatDelegate.getApplicationLocales().get(0)
                ?: Locale.getDefault()
            val dateFormatPattern: String =
                DateFormat.getBestDateTimePattern(locale, format)
            return android.icu.text.SimpleDateFormat(dateFormatPattern, locale).format(date)
        }

        /**
         * Labels the period of mode that holds date. Week labels run from the start to the day
         * before the exclusive end. Quarter labels run from the first month to the month before
         * the exclusive end, for example Jan - Mar plus the year. Day and year labels format date
         * itself, and any other mode returns the all-transactions string.
         */
        fun formatModeDate(
            context: Context,
            date: Date,
            mode: DataUtil.DateMode,
            firstDayOfWeek: Int = Calendar.SUNDAY,
            firstDayOfMonth: Int = 0

            ): String {
            when (mode) {
                DataUtil.DateMode.DAY -> {
                    return formatDate(date, "dd MMM yyyy")
                }

                DataUtil.DateMode.WEEK -> {
                    val calendar = Calendar.getInstance()
                    calendar.firstDayOfWeek = Calendar.SUNDAY
                    calendar.time = getStartDate(mode, date, firstDayOfWeek)
                    val end = Calendar.getInstance()
                    end.firstDayOfWeek = Calendar.SUNDAY
                    end.time = getEndDate(mode, date, firstDayOfWeek)
                    end.add(Calendar.DAY_OF_MONTH, -1)
                    return "${formatDate(calendar.time, "dd/MM")} - ${
                        formatDate(
                            end.time,
                            "dd/MM"
                        )
                    }"
                }

                DataUtil.DateMode.MONTH -> {
                    // The label comes from the period's start, so with firstDayOfMonth 24 a date
                    // on the 10th shows the previous month.
                    return formatDate(getStartDate(mode, date, firstDayOfWeek, firstDayOfMonth), "MMM yyyy")
                }

                DataUtil.DateMode.QUARTER -> {
                    val calendar = Calendar.getInstance()
                    calendar.firstDayOfWeek = Calendar.SUNDAY
                    calendar.time = getStartDate(mode, date)
                    val end = Calendar.getInstance()
                    end.firstDayOfWeek = Calendar.SUNDAY
                    end.time = getEndDate(mode, date)
                    end.add(Calendar.MONTH, -1)
                    return "${formatDate(calendar.time, "MMM")} - ${
                        formatDate(
                            end.time,
                            "MMM yyyy"
                        )
                    }"
                }

                DataUtil.DateMode.YEAR -> {
                    return formatDate(date, "yyyy")
                }

                else -> {
                    return context.getString(R.string.all_transaction)
                }
            }

        }

        /**
         * Code 1 is a fourteen-day cycle fixed by creationDate; codes 0, 2 and 3 use the ordinary
         * week, month and year periods, and any other code falls to year. The result is always a
         * local midnight.
         */
        fun getBudgetStartDate(
            date: Date, period: Int, creationDate: Date, firstDayOfWeek: Int = Calendar.SUNDAY,
            firstDayOfMonth: Int = 0
        ): Date {
            if (period == 1) {
                // Biweekly
                val weekStart = Calendar.getInstance()
                weekStart.firstDayOfWeek = Calendar.SUNDAY
                weekStart.time = date
                // The biweekly phase comes from the creation date, so each period starts a whole
                // multiple of 14 days from the anchor found below.
                weekStart.time = creationDate
                // This is the same alignment as getStartDate's week branch. It steps back seven
                // days when the chosen weekday comes later in the Sunday-based week than the
                // creation day, then snaps to that weekday. The anchor is therefore the nearest
                // firstDayOfWeek on or before creation.
                val firstDay = weekStart[Calendar.DAY_OF_WEEK]
                val firstStart = firstDayOfWeek > firstDay
                if (firstStart) {
                    weekStart.add(Calendar.DAY_OF_MONTH, -7)
                }
                weekStart.set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
                // For a later date, walk forward in 14-day steps and keep the last step that is
                // not strictly past date's day. Example: with the anchor on day 0 and date on day
                // 20, day 14 is kept and day 28 stops the loop, so the period starts on day 14. A
                // date on day 28 counts as the same day and opens a new period there.
                if (date.after(weekStart.time) && !compareSameDate(
                        date.time,
                        weekStart.timeInMillis
                    )
                ) {
                    val startDate = weekStart.time
                    val calendar = Calendar.getInstance()
                    calendar.firstDayOfWeek = Calendar.SUNDAY
                    calendar.time = startDate
                    do {
                        calendar.add(Calendar.DAY_OF_MONTH, 14)
                        if (calendar.time.after(date) && !compareSameDate(
                                date.time,
                                calendar.timeInMillis
                            )
                        ) {
                            break
                        }
                        weekStart.time = calendar.time
                    } while (true)
                } else {
                    // For an earlier date, walk back until a step reaches date's day or earlier: a
                    // date 3 days before the anchor gets anchor minus 14. The anchor still carries
                    // the creation time of day here, so each test also checks compareSameDate.
                    if (date.before(weekStart.time) && !compareSameDate(
                            date.time,
                            weekStart.timeInMillis
                        )
                    ) {
                        do {
                            weekStart.add(Calendar.DAY_OF_MONTH, -14)
                            if (weekStart.time.before(date) || compareSameDate(
                                    date.time,
                                    weekStart.timeInMillis
                                )
                            ) {
                                break
                            }
                        } while (true)
                    }
                }
                // The time is cleared only after the walk, so the returned start is the period's
                // midnight.
                weekStart.set(Calendar.HOUR_OF_DAY, 0)
                weekStart.set(Calendar.MINUTE, 0)
                weekStart.set(Calendar.SECOND, 0)
                weekStart.set(Calendar.MILLISECOND, 0)
                return weekStart.time
            } else {
                return getStartDate(
                    when (period) {
                        0 -> DataUtil.DateMode.WEEK
                        2 -> DataUtil.DateMode.MONTH
                        3 -> DataUtil.DateMode.YEAR
                        else -> DataUtil.DateMode.YEAR
                    }, date, firstDayOfWeek, firstDayOfMonth
                )
            }
        }

        /**
         * Returns the exclusive end. For code 1 that is the biweekly start plus 14 days, the
         * midnight that opens the next cycle. Other codes use getEndDate with the same
         * code-to-mode mapping as getBudgetStartDate.
         */
        fun getBudgetEndDate(
            date: Date, period: Int, creationDate: Date, firstDayOfWeek: Int = Calendar.SUNDAY,
            firstDayOfMonth: Int = 0
        ): Date {
            if (period == 1) {
                // Biweekly
                val start = Calendar.getInstance()
                start.firstDayOfWeek = Calendar.SUNDAY
                start.time =
                    getBudgetStartDate(date, period, creationDate, firstDayOfWeek, firstDayOfMonth)
                start.add(Calendar.DAY_OF_MONTH, 14)
                return start.time
            } else {
                return getEndDate(
                    when (period) {
                        0 -> DataUtil.DateMode.WEEK
                        2 -> DataUtil.DateMode.MONTH
                        3 -> DataUtil.DateMode.YEAR
                        else -> DataUtil.DateMode.YEAR
                    }, date, firstDayOfWeek, firstDayOfMonth
                )
            }
        }

        /**
         * Labels a budget period by code. Weekly and biweekly show the first and last day as
         * dd/MM, the last day being the exclusive end minus one. Monthly shows the month the
         * period starts in, and yearly or unknown codes show date's year.
         */
        fun formatBudgetDate(
            date: Date, period: Int, creationDate: Date, firstDayOfWeek: Int = Calendar.SUNDAY,
            firstDayOfMonth: Int = 0
        ): String {
            return when (period) {
                0 -> {
                    val calendar = Calendar.getInstance()
                    calendar.firstDayOfWeek = Calendar.SUNDAY
                    calendar.time =
                        getStartDate(DataUtil.DateMode.WEEK, date, firstDayOfWeek)
                    val end = Calendar.getInstance()
                    end.firstDayOfWeek = Calendar.SUNDAY
                    end.time = getEndDate(DataUtil.DateMode.WEEK, date, firstDayOfWeek)
                    end.add(Calendar.DAY_OF_MONTH, -1)
                    "${formatDate(calendar.time, "dd/MM")} - ${formatDate(end.time, "dd/MM")}"
                }
                1 -> {
                    val calendar = Calendar.getInstance()
                    calendar.firstDayOfWeek = Calendar.SUNDAY
                    calendar.time =
                        getBudgetStartDate(date, period, creationDate, firstDayOfWeek)
                    val end = Calendar.getInstance()
                    end.firstDayOfWeek = Calendar.SUNDAY
                    end.time = getBudgetEndDate(date, period, creationDate, firstDayOfWeek)
                    end.add(Calendar.DAY_OF_MONTH, -1)
                    "${formatDate(calendar.time, "dd/MM")} - ${formatDate(end.time, "dd/MM")}"
                }

                2 -> {
                    formatDate(
                        getStartDate(
                            DataUtil.DateMode.MONTH,
                            date,
                            firstDayOfWeek,
                            firstDayOfMonth
                        ), "MMM yyyy"
                    )
                }

                3 -> {
                    formatDate(date, "yyyy")
                }

                else -> {
                    formatDate(date, "yyyy")
                }
            }
        }

        /**
         * The budget period containing date as "start - end", the end day included. A year shows
         * only the year.
         */
        fun formatBudgetSimpleDate(date: Date, mode: DataUtil.DateMode, dayOfWeek: Int, dayOfMonth: Int): String {
            if (mode == DataUtil.DateMode.YEAR) return formatDate(date, "yyyy")
            val start = getStartDate(mode, date, dayOfWeek, dayOfMonth)
            // getEndDate returns the next period's opening midnight, so stepping back one day
            // gives the last day; in DAY mode the start and end come out as the same day.
            val end = incrementDate(getEndDate(mode, date, dayOfWeek, dayOfMonth), -1, DataUtil.DateMode.DAY)
            return "${formatDate(start, "dd/MM")} - ${formatDate(end, "dd/MM")}"
        }

        /**
         * Both ends are at midnight, so the difference rounds to whole days. Example: end at
         * midnight three days after today gives 3. A past end gives a negative count.
         */
        fun getBudgetLeftDays(
            date: Date,
            period: Int,
            creationDate: Date,
            firstDayOfWeek: Int = Calendar.SUNDAY,
            firstDayOfMonth: Int = 0
        ): Int {
            val currentCalendar = Calendar.getInstance()
            currentCalendar.firstDayOfWeek = Calendar.SUNDAY
            currentCalendar.time = getStartDate(DataUtil.DateMode.DAY, getDate())
            val budgetCalendar = Calendar.getInstance()
            budgetCalendar.firstDayOfWeek = Calendar.SUNDAY
            budgetCalendar.time =
                getBudgetEndDate(date, period, creationDate, firstDayOfWeek, firstDayOfMonth)
            // The end is exclusive, so on the period's last day the result is 1. Rounding rather
            // than truncating absorbs a 23- or 25-hour day across a daylight-saving change.
            return Math.round((budgetCalendar.timeInMillis - currentCalendar.timeInMillis) / (1000.0 * 60 * 60 * 24)).toInt()
        }

        /**
         * The days left in the period of mode containing date, as the text the budget cards show.
         */
        fun getBudgetLeftDays(context: Context, date: Date, mode: DataUtil.DateMode, firstDayOfWeek: Int, firstDayOfMonth: Int): String {
            // The end is exclusive, so on the last day of the period leftDays is 1. A value of 0
            // means the period closed at today's midnight, and that shows as completed zero days
            // ago.
            val leftDays = Math.round((getEndDate(mode, date, firstDayOfWeek, firstDayOfMonth).time - getDate().time) / (1000.0 * 60 * 60 * 24)).toInt()
            return when {
                leftDays == 1 -> context.getString(R.string.day_left_to_spent)
                leftDays == -1 -> context.getString(R.string.completed_day_ago)
                leftDays <= 0 -> context.getString(R.string.completed_days_ago, -leftDays)
                else -> context.getString(R.string.days_left_to_spent, leftDays)
            }
        }

        /**
         * Counts whole days on UTC millisecond time, not local midnights, so two local times on
         * one day can give different counts outside UTC; the division truncates toward zero for
         * times before the epoch.
         */
        fun daysSince1970(date: Date) = (date.time / 1000) / 60 / 60 / 24

        /**
         * True when both instants fall on the same local calendar day in the default time zone;
         * year and day-of-year together tell days apart across years.
         */
        fun compareSameDate(date1: Long, date2: Long): Boolean {
            val calendar1 = Calendar.getInstance()
            calendar1.firstDayOfWeek = Calendar.SUNDAY
            val calendar2 = Calendar.getInstance()
            calendar2.firstDayOfWeek = Calendar.SUNDAY
            calendar1.timeInMillis = date1
            calendar2.timeInMillis = date2
            return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR] && calendar1[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR]

        }

        /**
         * True for the same local year and month; the day is ignored.
         */
        fun compareSameMonth(date1: Long, date2: Long): Boolean {
            val calendar1 = Calendar.getInstance()
            calendar1.firstDayOfWeek = Calendar.SUNDAY
            val calendar2 = Calendar.getInstance()
            calendar2.firstDayOfWeek = Calendar.SUNDAY
            calendar1.timeInMillis = date1
            calendar2.timeInMillis = date2
            return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR] &&
                    calendar1[Calendar.MONTH] == calendar2[Calendar.MONTH]
        }

        fun compareSameYear(date1: Long, date2: Long): Boolean {
            val calendar1 = Calendar.getInstance()
            calendar1.firstDayOfWeek = Calendar.SUNDAY
            calendar1.timeInMillis = date1
            val calendar2 = Calendar.getInstance()
            calendar2.firstDayOfWeek = Calendar.SUNDAY
            calendar2.timeInMillis = date2
            return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]
        }

        /**
         * Returns the local midnight that opens the period of mode containing date. firstDayOfWeek
         * is a Calendar weekday constant, Sunday 1 to Saturday 7. firstDayOfMonth is zero-based,
         * so 0 means the 1st. DAY and any unlisted mode only clear the time.
         */
        fun getStartDate(mode: DataUtil.DateMode, date: Date, firstDayOfWeek: Int = Calendar.SUNDAY, firstDayOfMonth: Int = 0): Date {
            val calendar = Calendar.getInstance()
            // set(DAY_OF_WEEK) picks a day inside the week that firstDayOfWeek defines. Fixing
            // Sunday here makes that week run Sunday to Saturday in any locale, and the week
            // arithmetic below relies on it.
            calendar.firstDayOfWeek = Calendar.SUNDAY
            calendar.time = date
            when (mode) {
                DataUtil.DateMode.WEEK -> {
                    // Example with Monday as the first day: a Wednesday (4) stays in its week and
                    // snaps back to Monday. A Sunday (1) is less than 2, so it first moves back a
                    // week and lands on the Monday six days earlier.
                    val calendarFirstDay = calendar[Calendar.DAY_OF_WEEK]
                    val firstStart = firstDayOfWeek > calendarFirstDay
                    if (firstStart) {
                        calendar.add(Calendar.WEEK_OF_YEAR, -1)
                    }
                    calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
                }

                DataUtil.DateMode.MONTH -> {
                    // Example with firstDayOfMonth 24: periods open on the 25th, so the 10th moves
                    // to the previous month's 25th, while the 28th stays in its own month.
                    val day = calendar[Calendar.DAY_OF_MONTH]
                    if (firstDayOfMonth + 1 > day) {
                        calendar.add(Calendar.MONTH, -1)
                    }
                    calendar.set(Calendar.DAY_OF_MONTH, firstDayOfMonth + 1)
                }

                DataUtil.DateMode.QUARTER -> {
                    // Picks the first month of the date's calendar quarter; the day is then set to
                    // the 1st.
                    val firstStart = when (calendar[Calendar.MONTH]) {
                        Calendar.JANUARY, Calendar.FEBRUARY, Calendar.MARCH -> {
                            Calendar.JANUARY
                        }

                        Calendar.APRIL, Calendar.MAY, Calendar.JUNE -> {
                            Calendar.APRIL
                        }

                        Calendar.JULY, Calendar.AUGUST, Calendar.SEPTEMBER -> {
                            Calendar.JULY
                        }

                        else -> {
                            Calendar.OCTOBER
                        }
                    }
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    calendar.set(Calendar.MONTH, firstStart)
                }

                DataUtil.DateMode.YEAR -> {
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    calendar.set(Calendar.MONTH, Calendar.JANUARY)
                }

                else -> {}
            }
            // Every mode ends here, so the result is a midnight even when the mode changed no date
            // field.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.time
        }

        /**
         * Mirrors getStartDate and then moves one period forward, so the result is the exclusive
         * end: the midnight that opens the next period. DAY gives the next midnight, and unlisted
         * modes give the midnight of date itself.
         */
        fun getEndDate(mode: DataUtil.DateMode, date: Date, firstDayOfWeek: Int = Calendar.SUNDAY, firstDayOfMonth: Int = 0): Date {
            val calendar = Calendar.getInstance()
            calendar.firstDayOfWeek = Calendar.SUNDAY
            calendar.time = date
            when (mode) {
                DataUtil.DateMode.DAY -> calendar.add(
                    Calendar.DAY_OF_MONTH,
                    1
                )

                DataUtil.DateMode.WEEK -> {
                    val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
                    val firstStart = firstDayOfWeek > dayOfWeek
                    if (firstStart) {
                        calendar.add(Calendar.WEEK_OF_YEAR, -1)
                    }
                    calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
                    calendar.add(Calendar.WEEK_OF_YEAR, 1)
                }

                DataUtil.DateMode.MONTH -> {
                    val day = calendar[Calendar.DAY_OF_MONTH]
                    if (firstDayOfMonth + 1 > day) {
                        calendar.add(Calendar.MONTH, -1)
                    }
                    calendar.set(Calendar.DAY_OF_MONTH, firstDayOfMonth + 1)
                    calendar.add(Calendar.MONTH, 1)
                }

                DataUtil.DateMode.QUARTER -> {
                    val firstStart = when (calendar[Calendar.MONTH]) {
                        Calendar.JANUARY, Calendar.FEBRUARY, Calendar.MARCH -> {
                            Calendar.JANUARY
                        }

                        Calendar.APRIL, Calendar.MAY, Calendar.JUNE -> {
                            Calendar.APRIL
                        }

                        Calendar.JULY, Calendar.AUGUST, Calendar.SEPTEMBER -> {
                            Calendar.JULY
                        }

                        else -> {
                            Calendar.OCTOBER
                        }
                    }
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    calendar.set(Calendar.MONTH, firstStart)
                    calendar.add(Calendar.MONTH, 3)
                }

                DataUtil.DateMode.YEAR -> {
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    calendar.set(Calendar.MONTH, Calendar.JANUARY)
                    calendar.add(Calendar.YEAR, 1)
                }

                else -> {}
            }
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar.time
        }

        /**
         * Shifts date by step periods of mode, keeping its time of day; a negative step moves
         * back. Calendar.add pins the day to the target month's length, so the 31st plus one month
         * can land on the 30th. Unlisted modes return date unchanged.
         */
        fun incrementDate(date: Date, step: Int, mode: DataUtil.DateMode): Date {
            val calendar = Calendar.getInstance()
            calendar.firstDayOfWeek = Calendar.SUNDAY
            calendar.time = date
            when (mode) {
                DataUtil.DateMode.DAY -> calendar.add(
                    Calendar.DAY_OF_MONTH,
                    step
                )

                DataUtil.DateMode.WEEK -> calendar.add(Calendar.WEEK_OF_YEAR, step)
                DataUtil.DateMode.QUARTER -> calendar.add(Calendar.MONTH, step * 3)
                DataUtil.DateMode.MONTH -> calendar.add(Calendar.MONTH, step)
                DataUtil.DateMode.YEAR -> calendar.add(Calendar.YEAR, step)
                else -> {}
            }
            return calendar.time
        }

        /**
         * Moves date by step budget periods, using the same codes as getBudgetStartDate, with
         * biweekly as two weeks per step. A null or unknown code returns date unchanged, while the
         * start and end helpers treat unknown codes as yearly.
         */
        fun incrementBudgetDate(date: Date, step: Int, period: Int?): Date {
            val calendar = Calendar.getInstance()
            calendar.firstDayOfWeek = Calendar.SUNDAY
            calendar.time = date
            if (period == 0) {
                //weekly mode
                calendar.add(Calendar.WEEK_OF_YEAR, step)
            } else if (period == 1) { //biweekly mode
                calendar.add(Calendar.WEEK_OF_YEAR, step * 2)
            } else if (period == 2) { //monthly mode
                calendar.add(Calendar.MONTH, step)
            } else if (period == 3) {
                calendar.add(Calendar.YEAR, step)
            }
            return calendar.time
        }

        fun getDayOfMonth(date: Date): Int {
            val calendar = Calendar.getInstance()
            calendar.firstDayOfWeek = Calendar.SUNDAY
            calendar.time = date
            return calendar.get(Calendar.DAY_OF_MONTH)
        }

        /**
         * Both bounds are inclusive: date falls outside only when it is strictly before startDate
         * or strictly after endDate, compared to the millisecond.
         */
        fun isDateInRange(date: Date, startDate: Date, endDate: Date): Boolean {
            val afterStart = date.before(startDate)
            val beforeEnd = date.after(endDate)
            return if (afterStart || beforeEnd) {
                false
            } else {
                true
            }
        }
    }
}
