/*
 * Holds integer codes for export format, content type, picker and period size, plus a list of
 * column string resources for each content type. It also gives a default range covering the
 * current year. getReportTimeFrameList splits a millisecond range into one labelled ExportReport
 * per day, week, month or year. DateUtil supplies each period's bounds.
 */
package com.pelvato.moneyledgers.helper

import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.ExportReport
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import java.util.Date

class ExportHelper {

    companion object {
        const val FORMAT_CSV = 0
        const val FORMAT_EXCEL = 1

        const val PICKER_TYPE = 1
        const val PICKER_TIME_RANGE = 2
        const val PICKER_FORMAT = 3

        const val TYPE_RECORD = 0
        const val TYPE_REPORT = 1
        const val TYPE_BY_CATEGORY = 2
        const val TYPE_BY_LEDGER = 3

        /**
         * getReportTimeFrameList maps these codes to a DateMode and a date pattern; any other
         * value falls back to day with dd/MM/yyyy.
         */
        const val MODE_DAY = 0
        const val MODE_WEEK = 1
        const val MODE_MONTH = 2
        const val MODE_YEAR = 3

        val RECORD_COLUMNS = listOf(
            R.string.date,
            R.string.ledger,
            R.string.category,
            R.string.subcategory,
            R.string.amount,
            R.string.currency,
            R.string.income_and_expense,
            R.string.description,
            R.string.location,
            R.string.note
        )
        val CATEGORY_COLUMNS = listOf(
            R.string.category,
            R.string.income_and_expense,
            R.string.amount,
            R.string.percentage,
        )
        val LEDGER_COLUMNS = listOf(
            R.string.ledger,
            R.string.currency,
            R.string.income,
            R.string.expense,
            R.string.total,
        )
        val REPORT_COLUMNS = listOf(
            R.string.date,
            R.string.income,
            R.string.expense,
            R.string.total,
        )

        val initialStartDate: Date get() {
            return DateUtil.getStartDate(DataUtil.DateMode.YEAR, DateUtil.getDate())
        }

        /**
         * DateUtil's end of the current year, stepped back by one day.
         */
        val initialEndDate: Date get() {
            return DateUtil.incrementDate(
                DateUtil.getEndDate(DataUtil.DateMode.YEAR, DateUtil.getDate()),
                -1,
                DataUtil.DateMode.DAY
            )
        }

        fun getReportTimeFrameList(
            startDate: Long,
            endDate: Long,
            mode: Int,
            dayOfWeek: Int
        ): List<ExportReport> {
            val reports = mutableListOf<ExportReport>()
            var r = startDate
            // The do-while always yields at least one entry, even when startDate is not before
            // endDate.
            do {
                val dateMode = when (mode) {
                    MODE_DAY -> DataUtil.DateMode.DAY
                    MODE_WEEK -> DataUtil.DateMode.WEEK
                    MODE_MONTH -> DataUtil.DateMode.MONTH
                    MODE_YEAR -> DataUtil.DateMode.YEAR
                    else -> DataUtil.DateMode.DAY
                }
                val formatStyle = when (mode) {
                    MODE_DAY -> "dd/MM/yyyy"
                    MODE_WEEK -> "dd/MM/yyyy"
                    MODE_MONTH -> "MMMM yyyy"
                    MODE_YEAR -> "yyyy"
                    else -> "dd/MM/yyyy"
                }

                val time = ConvertUtil.toDate(r)
                val start = DateUtil.getStartDate(dateMode, time, dayOfWeek)
                val end = DateUtil.getEndDate(dateMode, time, dayOfWeek)
                // A period that reaches endDate or beyond is cut to end at endDate; its label is
                // the period start in the mode's pattern.
                reports.add(ExportReport(start, if (end.time >= endDate) ConvertUtil.toDate(endDate) else end, DateUtil.formatDate(start, formatStyle), formatStyle))

                // Moves r one period ahead and snaps it to that period's start, so a startDate in
                // mid-period still advances and later entries begin on period boundaries.
                r = DateUtil.getStartDate(
                    dateMode,
                    DateUtil.incrementDate(ConvertUtil.toDate(r), 1, dateMode),
                    dayOfWeek
                ).time
            } while (r < endDate)
            return reports
        }
    }

}
