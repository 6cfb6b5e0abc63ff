/*
 * A RecyclerView adapter that draws one month or period as a grid. Positions 0 to 6 are weekday
 * headers, and every later position is a day cell, padded with days of the neighbouring periods to
 * make whole weeks. Each cell works out its own date from its position and the offset that
 * CalendarHelper returns, then finds that date's CalendarSummary in list by day-of-year. When
 * isCarryOver is set, the carry-over amount is added to the period's first day. All fields are
 * read at bind time, so callers set them and then refresh the adapter, and tapping a cell reports
 * its date.
 */
package com.pelvato.moneyledgers.adapter

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.pojo.CalendarSummary
import com.pelvato.moneyledgers.databinding.ListCalendarHeaderBinding
import com.pelvato.moneyledgers.databinding.ListCalendarItemBinding
import com.pelvato.moneyledgers.helper.CalendarHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import java.util.Calendar
import java.util.Date

class HomeCalendarAdapter(
    val context: Context,
    var date: Date? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Summaries are matched to cells by comparing their day field with CalendarHelper.getDayOfYear
     * of the cell's date.
     */
    var list: List<CalendarSummary> = emptyList()
    var onItemClick: ((date: Date) -> Unit)? = null
    var isCarryOver: Boolean = false
    var carryOver: Long = 0
    /**
     * 1 makes the header start at the first entry of the weekday array (sun), and each step up
     * rotates the header and grid by one column.
     */
    var firstDayOfWeek: Int = 1
    var firstDayOfMonth: Int = 0
    var color: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) WeekHolder(
            ListCalendarHeaderBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        ) else ItemHolder(
            ListCalendarItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            ), parent
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) (holder as HomeCalendarAdapter.WeekHolder).bind(
            position
        )
        else (holder as HomeCalendarAdapter.ItemHolder).bind(position)
    }

    // One header row of weekday names followed by the full weeks covering the month
    override fun getItemCount(): Int {
        // With no date the grid is empty, so no holder is ever bound.
        return date?.run {
            val monthDays = CalendarHelper.getMonthDays(this, firstDayOfMonth)
            val firstWeekDay = CalendarHelper.getFirstWeekOfMonth(this, firstDayOfWeek, firstDayOfMonth)
            val lastWeekDays = (monthDays + firstWeekDay)
            // Rounds up to whole weeks. For example, 31 days starting at offset 3 gives 34 cells,
            // so 4 full weeks plus 1 partial week makes 5 weeks, and 35 + 7 headers = 42 items.
            val weeks = (lastWeekDays / 7) + if (lastWeekDays % 7 != 0) 1 else 0
            return (weeks * 7) + 7
        } ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // The first seven positions form the header row, and everything after them is a day cell.
        return if (position >= 7) 1 else 0
    }

    inner class WeekHolder(var binding: ListCalendarHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var array = arrayOf(
            context.resources.getString(R.string.sun),
            context.resources.getString(R.string.mon),
            context.resources.getString(R.string.tue),
            context.resources.getString(R.string.wed),
            context.resources.getString(R.string.thu),
            context.resources.getString(R.string.fri),
            context.resources.getString(R.string.sat)
        )

        fun bind(position: Int) {
            var index = position
            // Rotates the header by the chosen first weekday. With firstDayOfWeek 2, position 0
            // shows index 1 and position 6 wraps from 7 to index 0.
            index += firstDayOfWeek - 1
            if (index >= 7) index -= 7

            binding.apply {
                weekLabel.text = array[index]
                // Index 0 is the first weekday-array entry (sun), which is painted red.
                weekLabel.setTextColor(if (index == 0) ConvertUtil.toColor("#d9534f") else ConvertUtil.toColor(R.attr.colorSecondaryText, context))
            }
        }
    }

    inner class ItemHolder(var binding: ListCalendarItemBinding, var parent: ViewGroup) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            var index = position
            binding.apply {
                val minHeight = ConvertUtil.dpToPx(30f, context)
                val textHeight = ConvertUtil.getTextHeight(14f, context) + ConvertUtil.dpToPx(16f, context)
                val height = if (minHeight > textHeight) minHeight else textHeight
                // Splits the parent's height, minus the estimated header-row height, across the
                // week rows. For example, 42 items give (42 - 7) / 7 = 5 rows.
                val layoutItemHeight = (parent.height - height) / ((itemCount - 7) / 7)

                val layoutParams = root.layoutParams
                // Puts a floor of 80 px on the height, which also covers a parent that has not
                // been measured yet and reports 0.
                val itemHeight = if (layoutItemHeight > 80f) layoutItemHeight else 80f
                layoutParams.height = itemHeight.toInt()
                root.layoutParams = layoutParams

                val userDate = date ?: Date()
                val firstWeekDay = CalendarHelper.getFirstWeekOfMonth(userDate, firstDayOfWeek, firstDayOfMonth)

                root.apply {
                    setBackgroundColor(ConvertUtil.toColor(R.attr.colorSecondary, context))
                }

                dayLabel.apply {
                    setTextColor(ConvertUtil.toColor(R.attr.colorTertiaryText, context))
                }

                // These dimmed defaults apply to cells outside the period, and the in-period
                // branch below overrides them.
                root.alpha = 0.5f

                var carryOverAmount: Long? = null
                // Turns the adapter position into a cell index that starts at 0 after the header
                // row.
                index -= 7

                val calendar = CalendarHelper.getCalendar(userDate, firstDayOfMonth)

                // With firstWeekDay 3, cell 3 is day 0 of the period, and cells 0 to 2 belong to
                // the previous period.
                if (index >= firstWeekDay) {
                    index -= firstWeekDay
                    calendar.add(Calendar.DATE, index)
                    val monthDays = CalendarHelper.getMonthDays(userDate, firstDayOfMonth)

                    if (index < monthDays) {
                        // The first day shows month/day so the start of the period stands out, and
                        // only this cell takes the carry-over.
                        if (index == 0) {
                            carryOverAmount = if (isCarryOver) carryOver else null
                            dayLabel.text = "${calendar.get(Calendar.MONTH) + 1}/${calendar.get(Calendar.DAY_OF_MONTH)}"
                        } else {
                            dayLabel.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
                        }

                        root.setBackgroundColor(ConvertUtil.toColor(R.attr.colorPrimary, context))

                        dayLabel.setTextColor(ConvertUtil.toColor(R.attr.colorPrimaryText, context))
                        root.alpha = 1f
                    } else {
                        // Cells after the period belong to the next one, and its first day (day 0)
                        // is labelled month/day.
                        val day = index - monthDays
                        dayLabel.text = if (day == 0)
                            "${calendar.get(Calendar.MONTH) + 1}/${calendar.get(Calendar.DAY_OF_MONTH)}"
                        else
                            calendar.get(Calendar.DAY_OF_MONTH).toString()
                    }
                } else {
                    // Leading cells count backwards. For example, with firstWeekDay 3, cell 1
                    // moves the calendar back 2 days.
                    val daysBeforePeriodStart = firstWeekDay - index
                    calendar.add(Calendar.DATE, -daysBeforePeriodStart)
                    dayLabel.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
                }

                val now = calendar.time
                val selected = list.find { it.day == CalendarHelper.getDayOfYear(now) }

                var income = selected?.income ?: 0L
                var expense = selected?.expense ?: 0L
                var total = selected?.getTotal() ?: 0L

                // Splits the carry-over by sign. For example, carryOver -500 adds 500 to expense
                // and -500 to total. Here the labels are filled even when the amounts are zero.
                if (carryOverAmount != null) {
                    income += if (carryOverAmount > 0) carryOverAmount else 0L
                    expense += if (carryOverAmount < 0) -carryOverAmount else 0L
                    total += carryOverAmount

                    binding.totalLabel.text = ConvertUtil.toAmount(total)
                    binding.incomeLabel.text = ConvertUtil.toAmount(income)
                    binding.expenseLabel.text = ConvertUtil.toAmount(expense, "", true)
                } else {
                    // A day with neither income nor expense shows blank labels instead of zero
                    // amounts.
                    binding.totalLabel.text =
                        if (income == 0L && expense == 0L) "" else ConvertUtil.toAmount(total)
                    binding.incomeLabel.text =
                        if (income == 0L && expense == 0L) "" else ConvertUtil.toAmount(income)
                    binding.expenseLabel.text =
                        if (income == 0L && expense == 0L) "" else ConvertUtil.toAmount(expense, "", true)
                }

                // Today's cell gets a tinted background, and every other cell has its background
                // cleared with 0.
                dayLabel.setBackgroundColor(
                    if (DateUtils.isToday(now.time)) ConvertUtil.toColor(
                        DataUtil.COLORS[color],
                        context,
                        0.35,
                        ConvertUtil.toColor(R.attr.colorPrimary, context)
                    ) else 0
                )

                // Adding 7 for the header row keeps the column unchanged modulo 7. With
                // firstDayOfWeek 1, positions 7, 14 and so on form the column painted red.
                index = position + firstDayOfWeek - 1
                dayLabel.setTextColor(
                    if (index % 7 == 0) ConvertUtil.toColor("#d9534f") else dayLabel.currentTextColor
                )

                // The lambda keeps this cell's own computed date, so a tap reports that date even
                // for days outside the period.
                root.setOnClickListener { onItemClick?.invoke(now) }
            }
        }
    }
}
