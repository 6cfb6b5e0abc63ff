/*
 * Holds one recurring transaction template: its source and optional target book, category and
 * subcategory, amounts, and schedule fields. The methods turn those fields into localized display
 * text through Android string resources. getDisplayName picks between the subcategory and category
 * resolvers. getRepeatSummary joins a recurrence phrase with an end-condition phrase. The
 * recurrence phrase is chosen from RecurringType and repeatStep, and uses getPeriodUnit for the
 * plural unit and getDayOfWeek for weekly schedules.
 */
package com.pelvato.moneyledgers.database.pojo

import android.content.Context
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DataUtil.RecurringType
import com.pelvato.moneyledgers.util.DateUtil

/**
 * The schedule fields are read as follows: repeat is mapped through RecurringType.getByValue and
 * repeatStep is the interval count. For weekly schedules repeatExtra is decoded into weekday
 * indexes, and for monthly ones any nonzero value selects the last-day wording. until chooses how
 * untilExtra is read: as date millis when 1, or as a count for values other than 0 and 1.
 */
data class Recurring (
    var id: String,
    var recordId: String,
    var amount: Long,
    var fee: Long,
    var bookId: String,
    var bookName: String,
    var bookStyle: Int,
    var bookColor: Int,
    var bookCurrency: Int,
    var bookRate: Float,
    var toBookId: String?,
    var toBookName: String?,
    var toBookStyle: Int?,
    var toBookColor: Int?,
    var toBookCurrency: Int?,
    var toBookRate: Float?,
    var categoryId: String?,
    var category: String?,
    var icon: Int?,
    var defaultCategory: Int?,
    var subcategoryId: String?,
    var subcategory: String?,
    var note: String,
    var description: String,
    var repeat: Int = 0,
    var repeatStep: Int = 0,
    var repeatExtra: Int = 0,
    var date: Long = System.currentTimeMillis(),
    var until: Int = 0,
    var untilExtra: Long = 0,
    var reminder: Int = 0,
    var type: Int?,
    var status: Int = DataUtil.Status.ACTIVE.value,
    var triggerCount: Int = 0,
    var triggerUpdate: Long = System.currentTimeMillis(),
    var lastUpdate: Long = System.currentTimeMillis()
){

    /**
     * A non-empty stored name is returned only when defaultCategory is also set, so a named
     * category with a null defaultCategory yields "". An empty name falls back to the localized
     * default list, and a null category always yields "".
     */
    fun getCategoryName(context: Context): String {
        return if (category != null &&
            category!!.isNotEmpty() &&
            defaultCategory != null)
        {
            category!!
        } else if (category != null && defaultCategory != null) {
            // defaultCategory is used directly as a list index, so a value outside the list
            // throws.
            DataUtil.getDefaultCategoryName(context)[defaultCategory!!]
        } else {
            ""
        }
    }

    /**
     * An empty stored name is resolved from subcategoryId against two fixed IDs. Any other ID,
     * including null, gets the dinner string, and a null subcategory yields "".
     */
    fun getSubcategoryName(context: Context): String {
        return if (subcategory != null &&
            subcategory!!.isNotEmpty()) {
            subcategory!!
        } else if (subcategory != null) {
            when (subcategoryId) {
                "b80e71bi66xn6mu4r3uxe640sc01" -> {
                    context.resources.getString(R.string.subcategory_breakfast)
                }
                "b80e71bi66xn6mu4r3uxe640sc02" -> {
                    context.resources.getString(R.string.subcategory_lunch)
                }
                else -> {
                    context.resources.getString(R.string.subcategory_dinner)
                }
            }
        } else {
            ""
        }
    }

    /**
     * The subcategory wins only when requested, its ID is non-empty and it resolves to non-empty
     * text; otherwise the category name is used. getSubcategoryName is evaluated twice on the
     * winning path.
     */
    fun getDisplayName(context: Context, showSubcategory: Boolean = true): String {
        return if(showSubcategory
            && subcategoryId != null
            && subcategoryId!!.isNotEmpty()
            && getSubcategoryName(context).isNotEmpty()) {
            getSubcategoryName(context)
        } else {
            getCategoryName(context)
        }
    }

    // Chooses the one / few / many plural form of the unit from repeatStep
    private fun getPeriodUnit(context: Context, repeat: RecurringType): String {
        // Worked values: a step of 1 or 21 gives the one form. A step of 3 gives few. Steps of 12,
        // 11, 5 and 0 give many, because tens == 1 or the last digit falls outside 1..4.
        val digit = repeatStep % 10
        val tens = repeatStep / 10 % 10
        val isPeriodFew = digit in 2..4 && tens != 1
        val isPeriodOne = digit == 1 && tens != 1

        return context.resources.getString(
            when (repeat) {
                // NONE ignores repeatStep and returns the one-time text as its unit.
                RecurringType.NONE ->
                    R.string.one_time_only
                RecurringType.DAILY ->
                    if (isPeriodOne) R.string.day_0
                    else if (isPeriodFew) R.string.day_1
                    else R.string.day_2

                RecurringType.WEEKLY ->
                    if (isPeriodOne) R.string.week_0
                    else if (isPeriodFew) R.string.week_1
                    else R.string.week_2

                RecurringType.MONTHLY ->
                    if (isPeriodOne) R.string.month_0
                    else if (isPeriodFew) R.string.month_1
                    else R.string.month_2

                RecurringType.YEARLY ->
                    if (isPeriodOne) R.string.year_0
                    else if (isPeriodFew) R.string.year_1
                    else R.string.year_2
            }
        )
    }

    private fun getDayOfWeek(context: Context): String {
        var dayOfWeek = ""
        // Names are joined with ", " in the order decodedWeekdays returns them, and an empty
        // decode leaves "". Each index must fall within the weekday list.
        ConvertUtil.decodedWeekdays(repeatExtra).forEach {
            dayOfWeek = if (dayOfWeek.isEmpty()) DataUtil.getWeekdaysList(context)[it]
            else dayOfWeek + ", " + DataUtil.getWeekdaysList(context)[it]
        }
        return dayOfWeek
    }

    fun getRepeatSummary(context: Context): String {
        // The two parts are separated by a single space even when one of them is empty.
        return "${getRepeatRecurrence(context)} ${getRepeatUntil(context)}"
    }

    private fun getRepeatUntil(context: Context): String {
        // 0 maps to the i_cancel string, 1 formats untilExtra as a "dd MMM yyyy" date, and every
        // other value is treated as an occurrence count.
        return when (until) {
            0 -> {
                context.resources.getString(R.string.i_cancel)
            }
            1 -> {
                context.resources.getString(
                    R.string.until_date,
                    DateUtil.formatDate(ConvertUtil.toDate(untilExtra), "dd MMM yyyy"))
            }
            else -> {
                context.resources.getString(
                    R.string.for_number,
                    untilExtra.toInt()
                )
            }
        }
    }

    private fun getRepeatRecurrence(context: Context): String {
        // These locals shadow the repeat and date properties for the rest of the method, so date
        // below is the converted Date and not the millis.
        val repeat = RecurringType.getByValue(repeat)
        val unitSubtext = getPeriodUnit(context, repeat)
        val date = ConvertUtil.toDate(date)

        return when (repeat) {
            RecurringType.NONE -> {
                unitSubtext
            }
            RecurringType.DAILY -> {
                // A step of 1 uses the unit-free phrase. Otherwise the number and the plural unit
                // are passed, so a step of 3 formats every_number_day with 3 and the day_1 unit.
                if (repeatStep == 1) {
                    context.resources.getString(R.string.everyday)
                } else {
                    context.resources.getString(
                        R.string.every_number_day,
                        repeatStep,
                        unitSubtext
                    )
                }
            }
            RecurringType.WEEKLY -> {
                val weekdayName = getDayOfWeek(context)

                if (repeatStep == 1) {
                    context.resources.getString(
                        R.string.every_week,
                        weekdayName
                    )
                } else {
                    context.resources.getString(
                        R.string.every_number_week,
                        repeatStep,
                        unitSubtext,
                        weekdayName
                    )
                }
            }
            RecurringType.MONTHLY -> {
                if (repeatStep == 1) {
                    // repeatExtra of 0 names the start date's day of month, and any nonzero value
                    // switches to the last-day wording.
                    if (repeatExtra == 0) {
                        context.resources.getString(
                            R.string.every_month,
                            DateUtil.getDayOfMonth(date)
                        )
                    } else {
                        context.resources.getString(R.string.every_last_month)
                    }
                } else {
                    if (repeatExtra == 0) {
                        context.resources.getString(
                            R.string.every_number_month,
                            repeatStep,
                            unitSubtext,
                            DateUtil.getDayOfMonth(date)
                        )
                    } else {
                        context.resources.getString(
                            R.string.every_number_last_month,
                            repeatStep,
                            unitSubtext
                        )
                    }
                }
            }
            RecurringType.YEARLY -> {
                // Yearly text reuses the start date's day and month, so the year of date never
                // appears.
                val dateText = DateUtil.formatDate(date, "dd MMM")
                if (repeatStep == 1) {
                    context.resources.getString(
                        R.string.every_year,
                        dateText
                    )
                } else {
                    context.resources.getString(
                        R.string.every_number_year,
                        repeatStep,
                        unitSubtext,
                        dateText
                    )
                }
            }
        }
    }
}
