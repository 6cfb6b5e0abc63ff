/*
 * Turns x-axis values of the income and expense chart into month names, reading each value as a
 * month offset from the start of the adapter's current period.
 */
package com.pelvato.moneyledgers.adapter

import com.github.mikephil.charting.formatter.ValueFormatter
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import java.util.Calendar

class IncomeExpenseDateFormatter(private val cal: Calendar, private val adapter: ReportAdapter) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val calendar = Calendar.getInstance()
        cal.firstDayOfWeek = Calendar.SUNDAY

        calendar.time = DateUtil.getStartDate(adapter.mode, adapter.date, 1)
        calendar.add(Calendar.MONTH, value.toInt())

        // In YEAR mode only even offsets get a label, so offsets 0, 2 and 4 are named and 1 and 3
        // stay blank, which labels every other month.
        if (adapter.mode == DataUtil.DateMode.YEAR) {
            if (value.toInt() % 2 == 0) {
                return DateUtil.formatDate(calendar.time, "MMM")
            }
            return ""
        }
        return DateUtil.formatDate(calendar.time, "MMM")
    }
}
