/*
 * Turns a recurring schedule into concrete dates, and creates the ledger entries that fall due
 * from it. The date walkers (getEndDate, getMaturityDates, getNextOccurrence,
 * shouldShowNotification) move a Calendar one step at a time using repeat, repeatStep and
 * repeatExtra. triggerUpdate acts as a cursor: 0 means nothing has fired yet, so the walk starts
 * at date; otherwise it resumes one step after the last fired date. addRecord takes the due dates
 * from getMaturityDates and writes one record or transfer per date, advancing triggerUpdate and
 * triggerCount on the entity so the next run carries on from there.
 */
package com.pelvato.moneyledgers.util

import android.content.Context
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.RecordEntity
import com.pelvato.moneyledgers.database.entity.RecurringEntity
import com.pelvato.moneyledgers.database.entity.TransferEntity
import com.pelvato.moneyledgers.database.pojo.Recurring
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import kotlin.math.absoluteValue

class RecurringUtil {

    companion object {
        /**
         * Returns the date of the first occurrence on or after repeatStartDate. For WEEKLY it is
         * the first chosen weekday. For MONTHLY with repeatExtra 1 it is the last day of the start
         * month. For other types it is the start date itself. The default firstDayOfWeek of 1
         * equals Calendar.SUNDAY.
         */
        fun getMinEndDate(
            repeatStartDate: Date,
            repeat: DataUtil.RecurringType,
            repeatExtra: Int = 0,
            repeatStep: Int = 1,
            firstDayOfWeek: Int = 1
        ): Date {
            var recurringDuration = repeatStartDate
            when (repeat) {
                DataUtil.RecurringType.WEEKLY -> {
                    // decodedWeekdays is matched against DAY_OF_WEEK - 1, so its members count
                    // from 0 with Sunday as 0. Setting calendar.firstDayOfWeek does not change
                    // DAY_OF_WEEK values; only the firstDayOfWeek parameter drives the week
                    // skipping below.
                    var recurringWeekdays = ConvertUtil.decodedWeekdays(repeatExtra)

                    val calendar = Calendar.getInstance()
                    calendar.firstDayOfWeek = Calendar.SUNDAY
                    calendar.time = repeatStartDate

                    // With no weekdays selected the loop is skipped and the start date is returned
                    // unchanged.
                    if (recurringWeekdays.isNotEmpty()) {
                        while (!recurringWeekdays.contains(calendar.get(Calendar.DAY_OF_WEEK) - 1)) {
                            calendar.add(Calendar.DAY_OF_MONTH, 1)

                            // Crossing into the first day of a week skips the weeks that
                            // repeatStep leaves out. With repeatStep 2 that adds 7 days, so every
                            // other week is searched; with repeatStep 1 it adds nothing.
                            if (calendar.get(Calendar.DAY_OF_WEEK) == firstDayOfWeek) {
                                calendar.add(Calendar.DAY_OF_MONTH, 7 * (repeatStep - 1))
                            }
                        }
                    }

                    recurringDuration = calendar.time
                }
                DataUtil.RecurringType.MONTHLY -> {
                    // repeatExtra 1 makes a monthly schedule land on the last day of the month.
                    // For a start of 10 April the result is 30 April.
                    if (repeatExtra == 1) {
                        val calendar = Calendar.getInstance()
                        calendar.firstDayOfWeek = Calendar.SUNDAY
                        calendar.time = repeatStartDate
                        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
                        recurringDuration = calendar.time
                    }
                }
                else -> {}
            }
            return recurringDuration
        }

        /**
         * Resumes from the last fired time when triggerUpdate is non-zero; otherwise uses the
         * first scheduled date.
         */
        private fun getStartDate(recurring: RecurringEntity): Date {
            return ConvertUtil.toDate(if (recurring.triggerUpdate == 0L) recurring.date else recurring.triggerUpdate)
        }

        /**
         * Both overloads pass the schedule fields straight through. They always start from date
         * rather than triggerUpdate, so the end date stays fixed however far the schedule has
         * fired.
         */
        private fun getEndDate(recurring: RecurringEntity, firstDayOfWeek: Int): Date? {
            return getEndDate(
                ConvertUtil.toDate(recurring.date),
                recurring.repeat,
                recurring.repeatStep,
                recurring.repeatExtra,
                recurring.until,
                recurring.untilExtra,
                firstDayOfWeek
            )
        }

        private fun getEndDate(recurring: Recurring, firstDayOfWeek: Int): Date? {
            return getEndDate(
                ConvertUtil.toDate(recurring.date),
                recurring.repeat,
                recurring.repeatStep,
                recurring.repeatExtra,
                recurring.until,
                recurring.untilExtra,
                firstDayOfWeek
            )
        }

        /**
         * Returns null when the schedule repeats with no limit, meaning until is anything other
         * than 1 or 2. A non-repeating schedule ends on its start date. until 1 reads untilExtra
         * as an end timestamp; until 2 reads it as an occurrence count and walks to the last
         * occurrence.
         */
        fun getEndDate(
            startDate: Date,
            repeat: Int,
            repeatStep: Int,
            repeatExtra: Int,
            until: Int,
            untilExtra: Long,
            firstDayOfWeek: Int
        ): Date? {
            if (repeat != 0) {
                when (until) {
                    1 -> {
                        return ConvertUtil.toDate(untilExtra)
                    }
                    2 -> {
                        // Day, month and year steps jump straight to occurrence repeatCount by
                        // adding repeatStep*(repeatCount-1) units. Example: start 1 Jan, repeat 1,
                        // step 3, count 4 gives 1 + 9 = 10 Jan.
                        var repeatCount = untilExtra.toInt()

                        val calendar = Calendar.getInstance()
                        calendar.firstDayOfWeek = Calendar.SUNDAY
                        calendar.time = startDate

                        when (repeat) {
                            1 -> calendar.add(Calendar.DATE, repeatStep * (repeatCount - 1))
                            2 -> {
                                val recurringWeekdays = ConvertUtil.decodedWeekdays(repeatExtra)
                                var countRepeat = 0
                                // Because || short-circuits, countRepeat only grows on a day that
                                // is a chosen weekday. The loop stops on the repeatCount-th match.
                                // Example: weekdays Mon and Wed, start Monday, count 3 stops on
                                // the following Monday, after counts 1 (Mon), 2 (Wed) and 3 (Mon).
                                while (!recurringWeekdays.contains(calendar.get(Calendar.DAY_OF_WEEK) - 1) || ++countRepeat < repeatCount) {
                                    calendar.add(Calendar.DAY_OF_MONTH, 1)

                                    if (calendar.get(Calendar.DAY_OF_WEEK) == firstDayOfWeek) {
                                        calendar.add(Calendar.DAY_OF_MONTH, 7 * (repeatStep - 1))
                                    }
                                }
                            }
                            3 -> {
                                // Calendar.add on MONTH clamps to the target month's length, so 31
                                // Jan plus one month gives the last day of February. repeatExtra 1
                                // then forces the last day of the month in every case.
                                calendar.add(Calendar.MONTH, repeatStep * (repeatCount - 1))

                                if (repeatExtra == 1) {
                                    calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
                                }
                            }
                            4 -> calendar.add(Calendar.YEAR, repeatStep * (repeatCount - 1))
                        }

                        return calendar.time
                    }
                }
            } else {
                return startDate
            }
            // Reached only for a repeating schedule whose until is neither 1 nor 2.
            return null
        }

        /**
         * Lists every occurrence that is due by now and not past the end date, starting one step
         * after triggerUpdate (or at the start when triggerUpdate is 0). A fired date is never
         * listed again. Each pass of the do-loop advances updateDate by one step and appends it
         * until a date lies in the future or beyond endDate.
         */
        private fun getMaturityDates(recurring: RecurringEntity, firstDayOfWeek: Int): MutableList<Date> {
            val maturityDates = mutableListOf<Date>()

            val startDate = getStartDate(recurring)
            val endDate = getEndDate(recurring, firstDayOfWeek)

            var updateDate = recurring.triggerUpdate

            // Nothing is produced while the start is still ahead of now, unless
            // DateUtil.compareSameDate accepts start and now.
            if (Date() >= startDate || DateUtil.compareSameDate(startDate.time, Date().time)) {
                if (recurring.repeat != 0) {
                    do {
                        when (recurring.repeat) {
                            1 -> {
                                // On the first pass with triggerUpdate 0, the start itself is the
                                // first candidate; every later pass adds repeatStep days.
                                updateDate = if (updateDate == 0L) {
                                    startDate.time
                                } else {
                                    val calendar = Calendar.getInstance()
                                    calendar.firstDayOfWeek = Calendar.SUNDAY
                                    calendar.time = ConvertUtil.toDate(updateDate)
                                    calendar.add(Calendar.DATE, recurring.repeatStep)
                                    calendar.timeInMillis
                                }
                            }
                            2 -> {
                                val recurringWeekdays =
                                    ConvertUtil.decodedWeekdays(recurring.repeatExtra)

                                // Weekly stepping moves one day at a time and skips unselected
                                // weeks when it enters firstDayOfWeek.
                                updateDate = if (updateDate == 0L) {
                                    startDate.time
                                } else {
                                    val calendar = Calendar.getInstance()
                                    calendar.firstDayOfWeek = Calendar.SUNDAY
                                    calendar.time = ConvertUtil.toDate(updateDate)
                                    calendar.add(Calendar.DAY_OF_MONTH, 1)

                                    if (calendar.get(Calendar.DAY_OF_WEEK) == firstDayOfWeek) {
                                        calendar.add(Calendar.DAY_OF_MONTH, 7 * (recurring.repeatStep - 1))
                                    }

                                    calendar.timeInMillis
                                }
                                val calendar = Calendar.getInstance()
                                calendar.firstDayOfWeek = Calendar.SUNDAY
                                calendar.time = ConvertUtil.toDate(updateDate)
                                // A day outside the chosen weekdays is not recorded. continue in a
                                // do-while jumps to the condition, which is always true, so the
                                // loop simply steps another day.
                                if (!recurringWeekdays.contains(calendar.get(Calendar.DAY_OF_WEEK) - 1)) {
                                    continue
                                }
                            }
                            3 -> {
                                // The first monthly occurrence is the start date, or the end of
                                // its month when repeatExtra is 1.
                                if (updateDate == 0L) {
                                    val calendar = Calendar.getInstance()
                                    calendar.firstDayOfWeek = Calendar.SUNDAY

                                    calendar.time = startDate

                                    if (recurring.repeatExtra == 1) {
                                        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
                                    }

                                    updateDate = calendar.timeInMillis
                                } else {
                                    val calendar = Calendar.getInstance()
                                    calendar.firstDayOfWeek = Calendar.SUNDAY

                                    calendar.time = ConvertUtil.toDate(updateDate)
                                    calendar.add(Calendar.MONTH, recurring.repeatStep)

                                    // The day of month is restored from the original date each
                                    // step, so one clamp does not drift the schedule. Example:
                                    // from 31 Jan, February gives 28 Feb and March returns to 31
                                    // Mar rather than 28 Mar. When the day does not fit, the value
                                    // clamped by add is kept.
                                    if (recurring.repeatExtra == 0) {
                                        val tempCalendar = Calendar.getInstance()
                                        tempCalendar.firstDayOfWeek = Calendar.SUNDAY
                                        tempCalendar.time = ConvertUtil.toDate(recurring.date)
                                        val day = tempCalendar.get(Calendar.DATE)
                                        if (day <= calendar.getActualMaximum(Calendar.DATE)) {
                                            calendar.set(Calendar.DATE, day)
                                        }
                                    } else {
                                        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
                                    }

                                    updateDate = calendar.timeInMillis
                                }
                            }
                            4 -> {
                                updateDate = if (updateDate == 0L) {
                                    startDate.time
                                } else {
                                    // Yearly steps do the same day restore, so a 29 Feb start
                                    // comes back to 29 Feb in leap years.
                                    val tempCalendar = Calendar.getInstance()
                                    tempCalendar.firstDayOfWeek = Calendar.SUNDAY
                                    tempCalendar.time = ConvertUtil.toDate(recurring.date)
                                    val day = tempCalendar.get(Calendar.DATE)

                                    val cal = Calendar.getInstance()
                                    cal.firstDayOfWeek = Calendar.SUNDAY
                                    cal.time = ConvertUtil.toDate(updateDate)
                                    cal.add(Calendar.YEAR, recurring.repeatStep)
                                    if (day <= cal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                        cal.set(Calendar.DATE, day)
                                    }
                                    cal.timeInMillis
                                }
                            }
                        }

                        val previousUpdateDate = updateDate

                        // Stops at the first candidate that lies after now, unless compareSameDate
                        // accepts it with now. updateDate is not saved here; the caller records
                        // progress through triggerUpdate.
                        if (Date() >= ConvertUtil.toDate(updateDate) || DateUtil.compareSameDate(previousUpdateDate, Date().time)) {
                            if (endDate != null) {
                                // With an end date, a candidate past it ends the walk even if it
                                // is already due. With no end date, only the check against now
                                // limits the list.
                                if (endDate >= ConvertUtil.toDate(updateDate) || DateUtil.compareSameDate(previousUpdateDate, endDate.time)) {
                                    maturityDates.add(ConvertUtil.toDate(updateDate))
                                } else {
                                    break
                                }
                            } else {
                                maturityDates.add(ConvertUtil.toDate(updateDate))
                            }
                        } else {
                            break
                        }
                    } while (true)
                } else if (updateDate == 0L && (Date() > startDate || DateUtil.compareSameDate(startDate.time, Date().time))) {
                    // A one-off schedule yields its start date once, and only while it has never
                    // been triggered.
                    maturityDates.add(startDate)
                }
            }

            return maturityDates
        }

        /**
         * Computes the single occurrence after triggerUpdate (or the first one when it is 0) using
         * the same stepping rules as getMaturityDates, without comparing against now. Returns null
         * once the next step passes the end date, or when a one-off schedule has already fired.
         */
        fun getNextOccurrence(recurring: Recurring, firstDayOfWeek: Int): Date? {
            val startDate = ConvertUtil.toDate(if (recurring.triggerUpdate == 0L) recurring.date else recurring.triggerUpdate)
            val endDate = getEndDate(recurring, firstDayOfWeek)

            var updateDate = recurring.triggerUpdate

            if (recurring.repeat != 0) {
                when (recurring.repeat) {
                    1 -> {
                        updateDate = if (updateDate == 0L) {
                            startDate.time
                        } else {
                            val calendar = Calendar.getInstance()
                            calendar.firstDayOfWeek = Calendar.SUNDAY
                            calendar.time = ConvertUtil.toDate(updateDate)
                            calendar.add(Calendar.DATE, recurring.repeatStep)
                            calendar.timeInMillis
                        }
                    }
                    2 -> {
                        val recurringWeekdays = ConvertUtil.decodedWeekdays(recurring.repeatExtra)

                        // Repeats the one-day step until it lands on a chosen weekday. The start
                        // date is also moved forward if it is not one.
                        do {
                            updateDate = if (updateDate == 0L) {
                                startDate.time
                            } else {
                                val calendar = Calendar.getInstance()
                                calendar.firstDayOfWeek = Calendar.SUNDAY
                                calendar.time = ConvertUtil.toDate(updateDate)
                                calendar.add(Calendar.DAY_OF_MONTH, 1)

                                if (calendar.get(Calendar.DAY_OF_WEEK) == firstDayOfWeek) {
                                    calendar.add(Calendar.DAY_OF_MONTH, 7 * (recurring.repeatStep - 1))
                                }

                                calendar.timeInMillis
                            }
                            val calendar = Calendar.getInstance()
                            calendar.firstDayOfWeek = Calendar.SUNDAY
                            calendar.time = ConvertUtil.toDate(updateDate)
                        } while (!(recurringWeekdays.contains(calendar.get(Calendar.DAY_OF_WEEK) - 1)))
                    }
                    3 -> {
                        // The monthly first and later steps mirror getMaturityDates, including
                        // restoring the original day of month after a short month.
                        if (updateDate == 0L) {
                            val calendar = Calendar.getInstance()
                            calendar.firstDayOfWeek = Calendar.SUNDAY

                            calendar.time = startDate

                            if (recurring.repeatExtra == 1) {
                                calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
                            }

                            updateDate = calendar.timeInMillis
                        } else {
                            val calendar = Calendar.getInstance()
                            calendar.firstDayOfWeek = Calendar.SUNDAY

                            calendar.time = ConvertUtil.toDate(updateDate)
                            calendar.add(Calendar.MONTH, recurring.repeatStep)

                            if (recurring.repeatExtra == 0) {
                                val tempCalendar = Calendar.getInstance()
                                tempCalendar.firstDayOfWeek = Calendar.SUNDAY
                                tempCalendar.time = ConvertUtil.toDate(recurring.date)
                                val day = tempCalendar.get(Calendar.DATE)
                                if (day <= calendar.getActualMaximum(Calendar.DATE)) {
                                    calendar.set(Calendar.DATE, day)
                                }
                            } else {
                                calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
                            }

                            updateDate = calendar.timeInMillis
                        }
                    }
                    4 -> {
                        // The first yearly occurrence is the start date; later steps add
                        // repeatStep years and restore the original day when the month is long
                        // enough.
                        updateDate = if (updateDate == 0L) {
                            startDate.time
                        } else {
                            val tempCalendar = Calendar.getInstance()
                            tempCalendar.firstDayOfWeek = Calendar.SUNDAY
                            tempCalendar.time = ConvertUtil.toDate(recurring.date)

                            val day = tempCalendar.get(Calendar.DATE)
                            val calendar = Calendar.getInstance()
                            calendar.firstDayOfWeek = Calendar.SUNDAY
                            calendar.time = ConvertUtil.toDate(updateDate)
                            calendar.add(Calendar.YEAR, recurring.repeatStep)
                            if (day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                                calendar.set(Calendar.DATE, day)
                            }
                            calendar.timeInMillis
                        }
                    }
                }

                val previousUpdateDate = updateDate

                // The end-date test matches getMaturityDates, so both functions agree on which
                // date is the last one.
                if (endDate != null) {
                    if (endDate >= ConvertUtil.toDate(updateDate) || DateUtil.compareSameDate(previousUpdateDate, endDate.time)) {
                        return ConvertUtil.toDate(updateDate)
                    }
                } else {
                    return ConvertUtil.toDate(updateDate)
                }
            } else if (updateDate == 0L) {
                // A one-off that has not fired returns its start date. A fired one falls through
                // to null.
                return startDate
            }

            return null
        }

        /**
         * Collects occurrences from startDate inclusive up to endDate exclusive, comparing by
         * compareSameDate as well as by instant. It calls getNextOccurrence repeatedly and feeds
         * each result back in as triggerUpdate.
         */
        fun getRecurringOccurrences(recurring: Recurring, startDate: Date, endDate: Date, firstDayOfWeek: Int): MutableList<Date> {
            val occurrences = mutableListOf<Date>()

            var updateDate = recurring.triggerUpdate

            while (true) {
                // triggerUpdate is set on the result of copy() rather than on recurring itself.
                val tempRecurring = recurring.copy()
                tempRecurring.triggerUpdate = updateDate
                val occurrence = getNextOccurrence(tempRecurring, firstDayOfWeek)

                occurrence?.let {
                    // Occurrences before startDate are skipped but still advance updateDate, so
                    // the walk reaches the window.
                    if (occurrence > startDate || DateUtil.compareSameDate(startDate.time, occurrence.time)) {

                        // The first occurrence at or past endDate ends the scan, so no further
                        // steps are computed.
                        if (occurrence < endDate && !DateUtil.compareSameDate(occurrence.time, endDate.time)) {
                            occurrences.add(occurrence)
                        } else {
                            return occurrences
                        }
                    }

                    // A one-off schedule gives null on the second call, because updateDate is now
                    // non-zero, so the loop ends after at most one date.
                    updateDate = occurrence.time
                } ?: break
            }

            return occurrences
        }

        /**
         * Walks the schedule from date, ignoring triggerUpdate, to find the relevant occurrence,
         * then checks it against the reminder mode. reminder 1 fires on the occurrence day.
         * reminder 2 fires on the day before, and reminder 2 skips an occurrence that falls today
         * so it looks at the next one. Any other reminder value returns false.
         */
        fun shouldShowNotification(recurring: Recurring, firstDayOfWeek: Int): Boolean {
            val startDate = recurring.date

            val endDate = getEndDate(recurring, firstDayOfWeek)

            // Holds the last accepted occurrence. It stays 0 only when the first occurrence is
            // already past the end date.
            var updateDateTs = 0L

            do {
                val calendar = Calendar.getInstance()
                calendar.firstDayOfWeek = Calendar.SUNDAY

                if (updateDateTs == 0L) {
                    calendar.time = ConvertUtil.toDate(startDate)

                    // The first occurrence uses the same end-of-month rule as the monthly case in
                    // getMaturityDates.
                    if (recurring.repeat == 3 && recurring.repeatExtra == 1) {
                        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
                    }
                } else {
                    calendar.time = ConvertUtil.toDate(updateDateTs)

                    // A repeat value without a step rule, which includes 0, leaves the loop on the
                    // second pass. updateDateTs then keeps the start date.
                    when (recurring.repeat) {
                        1 -> calendar.add(Calendar.DATE, recurring.repeatStep)
                        2 -> {
                            val recurringWeekdays = ConvertUtil.decodedWeekdays(recurring.repeatExtra)

                            // Unlike getNextOccurrence, this loop always moves at least one day
                            // before testing the weekday, because the current day was an
                            // occurrence already.
                            do {
                                calendar.add(Calendar.DATE, 1)
                                if (calendar.get(Calendar.DAY_OF_WEEK) == firstDayOfWeek) {
                                    calendar.add(Calendar.DAY_OF_MONTH, 7 * (recurring.repeatStep - 1))
                                }

                            } while (!(recurringWeekdays.contains(calendar.get(Calendar.DAY_OF_WEEK) - 1)))
                        }
                        3 -> {
                            calendar.add(Calendar.MONTH, recurring.repeatStep)
                            if (recurring.repeatExtra == 0) {
                                val tempCalendar = Calendar.getInstance()
                                tempCalendar.firstDayOfWeek = Calendar.SUNDAY
                                tempCalendar.time = ConvertUtil.toDate(recurring.date)
                                val day = tempCalendar.get(Calendar.DATE)
                                if (day <= calendar.getActualMaximum(Calendar.DATE)) {
                                    calendar.set(Calendar.DATE, day)
                                }
                            } else {
                                calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE))
                            }
                        }
                        4 -> {
                            calendar.add(Calendar.YEAR, recurring.repeatStep)
                            val tempCalendar = Calendar.getInstance()
                            tempCalendar.firstDayOfWeek = Calendar.SUNDAY
                            tempCalendar.time = ConvertUtil.toDate(recurring.date)
                            val day = tempCalendar.get(Calendar.DATE)
                            if (day <= calendar.getActualMaximum(Calendar.DATE)) {
                                calendar.set(Calendar.DATE, day)
                            }
                        }
                        else -> break
                    }
                }

                // An occurrence past the end date is dropped before it is stored. The answer is
                // then based on the last occurrence within the schedule.
                if (endDate != null) {
                    if (calendar.time > endDate && !DateUtil.compareSameDate(calendar.timeInMillis, endDate.time)) {
                        break
                    }
                }

                // The loop continues while the stored occurrence is before now and compareSameDate
                // rejects it with now. For reminder 2 it also continues while that check accepts
                // it, so a same-day occurrence is passed over.
                updateDateTs = calendar.timeInMillis

            } while ((!(calendar.time > Date()) && !DateUtil.compareSameDate(calendar.timeInMillis, Date().time))
                || (recurring.reminder == 2 && DateUtil.compareSameDate(calendar.timeInMillis, Date().time)))

            return if (recurring.reminder == 1) {
                DateUtil.compareSameDate(updateDateTs, Date().time)
            } else if (recurring.reminder == 2) {
                // Example for reminder 2: if the found occurrence is tomorrow, subtracting one day
                // gives today and the function returns true.
                val calendar = Calendar.getInstance()
                calendar.firstDayOfWeek = Calendar.SUNDAY

                calendar.time = ConvertUtil.toDate(updateDateTs)
                calendar.add(Calendar.DATE, -1)

                DateUtil.compareSameDate(calendar.timeInMillis, Date().time)
            } else false
        }

        /**
         * Writes a ledger entry for each due date from getMaturityDates and returns the same
         * entity after changing it. triggerUpdate ends on the last written date, and triggerCount
         * grows by one per date, so the next call resumes after that date. With no due dates the
         * entity comes back unchanged.
         */
        suspend fun addRecord(context: Context, recurring: RecurringEntity, firstDayOfWeek: Int): RecurringEntity {
            val occurrences = getMaturityDates(recurring, firstDayOfWeek)

            for (occurrence in occurrences) {
                recurring.triggerUpdate = occurrence.time
                // The entry id is recordId plus the running count, so each occurrence maps to its
                // own fixed id. Example: recordId 1000 and triggerCount 2 before the call give ids
                // 1003 and 1004 for two due dates. A rerun over the same counts therefore updates
                // those rows instead of adding new ones.
                recurring.triggerCount++
                val recordId = recurring.recordId + recurring.triggerCount

                // type 2 writes a transfer between bookId and toBookId; every other type writes a
                // plain record in bookId.
                if (recurring.type == 2) {
                    val currencyDao = AppDatabase.getInstance(context).currencyDao()
                    val toCurrency = currencyDao.getCurrencyByBookId(recurring.toBookId)
                    val fRate = currencyDao.fetchRateByBookId(recurring.bookId)
                    val tRate = currencyDao.fetchRateByBookId(recurring.toBookId)

                    val currencyCode = DataUtil.currenciesList[toCurrency].code
                    val currencyFraction = ConvertUtil.getCurrencyFraction(currencyCode)
                    // Converts the amount with the rate ratio tRate/fRate and rounds it to the
                    // target currency's fraction digits with half-even. Dividing by 100 is always
                    // exact, so no scale is needed. Example: amount 12345, ratio 0.5, two fraction
                    // digits gives 123.45 * 0.5 = 61.725, rounded to 61.72, stored as 6172. The
                    // value is stored as an absolute figure.
                    val toAmount = BigDecimal(recurring.amount)
                        .divide(BigDecimal(100)).multiply(BigDecimal((tRate / fRate).toDouble()))
                        .setScale(currencyFraction, RoundingMode.HALF_EVEN)
                        .multiply(BigDecimal(100)).toLong().absoluteValue

                    val recordDao = AppDatabase.getInstance(context).recordDao()
                    // An entry with this id is overwritten with values from the schedule, which
                    // clears note, image and location fields set on it earlier.
                    val transferExits = recordDao.getTransferEntityById(recordId)
                    if (transferExits != null) {
                        transferExits.fee = recurring.fee
                        transferExits.fAmount = recurring.amount
                        transferExits.tAmount = toAmount
                        transferExits.fBookId = recurring.bookId
                        transferExits.tBookId = recurring.toBookId
                        transferExits.note = ""
                        transferExits.localImage = ""
                        transferExits.image = ""
                        transferExits.location = ""
                        transferExits.address = ""
                        transferExits.latitude = 0.0
                        transferExits.longitude = 0.0
                        transferExits.status = DataUtil.Status.ACTIVE.value
                        transferExits.date = occurrence.time
                        transferExits.lastUpdate = recurring.lastUpdate
                        transferExits.memo = recurring.description

                        recordDao.updateTransfer(transferExits)
                    } else {
                        val transfer = TransferEntity(
                            recurring.fee,
                            recurring.amount,
                            toAmount,
                            recurring.bookId,
                            recurring.toBookId,
                            "",
                            "",
                            "",
                            "",
                            "",
                            0.0,
                            0.0,
                            DataUtil.Status.ACTIVE.value,
                            occurrence.time,
                            recurring.lastUpdate,
                            recurring.description
                        )
                        transfer.id = recordId
                        // A failed insert is swallowed. The loop goes on, and triggerCount still
                        // counts that occurrence, so it is not retried under a new id.
                        try {
                            recordDao.insertTransfer(transfer)
                        } catch (e: Exception) {
                            // insert errors are ignored
                        }
                    }
                } else {
                    val recordDao = AppDatabase.getInstance(context).recordDao()
                    val recordExits = recordDao.getRecordEntityById(recordId)
                    if (recordExits != null) {
                        recordExits.amount = recurring.amount
                        // Plain records are written with rate 1 and currency -1, whether they are
                        // updated or inserted.
                        recordExits.rate = 1.0f
                        recordExits.currency = -1
                        recordExits.categoryId = recurring.categoryId
                        recordExits.subcategoryId = recurring.subcategoryId
                        recordExits.bookId = recurring.bookId
                        recordExits.note = ""
                        recordExits.localImage = ""
                        recordExits.image = ""
                        recordExits.location = ""
                        recordExits.address = ""
                        recordExits.latitude = 0.0
                        recordExits.longitude = 0.0
                        recordExits.status = DataUtil.Status.ACTIVE.value
                        recordExits.date = occurrence.time
                        recordExits.lastUpdate = recurring.lastUpdate
                        recordExits.memo = recurring.description

                        recordDao.updateRecord(recordExits)
                    } else {
                        val record = RecordEntity(
                            recurring.amount,
                            1.0f,
                            -1,
                            recurring.categoryId,
                            recurring.subcategoryId,
                            recurring.bookId,
                            "",
                            "",
                            "",
                            "",
                            "",
                            0.0,
                            0.0,
                            DataUtil.Status.ACTIVE.value,
                            occurrence.time,
                            recurring.lastUpdate,
                            recurring.description
                        )

                        // The id is set after construction because it is not among the constructor
                        // arguments used here.
                        record.id = recordId
                        try {
                            recordDao.insertRecord(record)
                        } catch (e: Exception) {
                            // insert errors are ignored
                        }
                    }
                }
            }

            // The caller gets the same instance it passed in, now carrying the advanced trigger
            // state.
            return recurring
        }
    }
}
