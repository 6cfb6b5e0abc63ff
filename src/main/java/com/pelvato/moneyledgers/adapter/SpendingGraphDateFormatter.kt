/*
 * Turns x-axis values of the spending graph into date labels counted from the start of the
 * adapter's current period.
 */
package com.pelvato.moneyledgers.adapter

import com.github.mikephil.charting.formatter.ValueFormatter
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import java.util.Calendar

class SpendingGraphDateFormatter(
    private val cal: Calendar,
    private val adapter: ReportAdapter
) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        val calendar = Calendar.getInstance()
        cal.firstDayOfWeek = Calendar.SUNDAY

        calendar.time = DateUtil.getStartDate(adapter.mode, adapter.date, 1)
        // In MONTH mode the value is a day offset shown as d/M, so offset 4 from a start on the
        // 1st gives day 5. Other modes treat it as a month offset shown as a short month name.
        return when (adapter.mode) {
            DataUtil.DateMode.MONTH -> {
                calendar.add(Calendar.DAY_OF_MONTH, value.toInt())
                DateUtil.formatDate(calendar.time, "d/M")
            }
            else -> {
                calendar.add(Calendar.MONTH, value.toInt())
                DateUtil.formatDate(calendar.time, "MMM")
            }
        }
    }
}
