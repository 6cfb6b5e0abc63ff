/*
 * Feeds a month calendar screen from stored preferences and the record database. `data` maps the
 * output of `QuadrupleTrigger` over the selected date, book id and two day settings into a
 * `Quadruple` with defaults. Each new `data` value re-runs two queries through `switchMap`:
 * per-day summaries for the calendar grid, and totals for the month alone. The totals are paired
 * with a currency symbol. `setDate` and `incrementDate` change only `_date`, which re-runs both
 * queries.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.pojo.CalendarSummary
import com.pelvato.moneyledgers.database.pojo.RecordSummary
import com.pelvato.moneyledgers.helper.CalendarHelper
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.Quadruple
import com.pelvato.moneyledgers.helper.QuadrupleTrigger
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.util.Date

class HomeCalendarViewModel(app: Application) : AndroidViewModel(app) {
    private val _dayOfWeek = PrefUtil.getInstance(app).getIntFlow("DAY_OF_WEEK").asLiveData()
    private val _dayOfMonth =
        PrefUtil.getInstance(app).getIntFlow("DAY_OF_MONTH").asLiveData()

    /**
     * Starts at `DateUtil.getDate()` and changes only through `setDate`.
     */
    private val _date = MutableLiveData(DateUtil.getDate())

    private val _currency = PrefUtil.getInstance(app).getIntFlow("BOOK_CURRENCY").asLiveData()
    private val _showCurrency =
        PrefUtil.getInstance(app).getIntFlow("SHOW_CURRENCY").asLiveData()
    private val _bookId = PrefUtil.getInstance(app).getStringFlow("BOOK_ID").asLiveData()
    private val _symbol: LiveData<String> = Transformations.map(
        DoubleTrigger(_currency, _showCurrency)
    ) {
        // A null currency setting falls back to index 0, and the index has to lie within
        // `currenciesList`.
        val symbol = DataUtil.currenciesList[it.first ?: 0].symbol
        // A null show-currency setting counts as 1, so only an explicit 0 hides the symbol.
        if ((it.second ?: 1) == 0) ""
        else symbol
    }
    val bookStyle = PrefUtil.getInstance(app).getIntFlow("BOOK_STYLE").asLiveData()
    val bookColor = PrefUtil.getInstance(app).getIntFlow("BOOK_COLOR").asLiveData()
    val amountStyle =
        PrefUtil.getInstance(app).getIntFlow("AMOUNT_DISPLAY_STYLE").asLiveData()

    val data = Transformations.map(
        QuadrupleTrigger(_date, _bookId, _dayOfWeek, _dayOfMonth)
    ) {
        // A null or 0 day-of-week setting becomes 1, so 0 never reaches `CalendarHelper` or
        // `DateUtil`, and a null book id becomes an empty string.
        Quadruple(
            it.first ?: DateUtil.getDate(),
            it.second ?: "",
            (it.third ?: 1).takeIf { d -> d != 0 } ?: 1,
            it.fourth ?: 0
        )
    }

    // Covers whole weeks: leading days before the month start plus the month's days, rounded up to full weeks
    val calendar: LiveData<List<CalendarSummary>> = Transformations.switchMap(data) {
        val daysOfMonth = CalendarHelper.getMonthDays(it.first)
        val daysOfFirstWeek = CalendarHelper.getFirstWeekOfMonth(it.first, it.third, it.fourth)
        // Example: a 31-day month with 3 leading days gives 34, which is 4 weeks and 6 days, so 5
        // weeks of 35 days are queried.
        val startDateOffset = daysOfMonth + daysOfFirstWeek
        val weeksOfMonth =
            if (startDateOffset % 7 == 0) startDateOffset / 7 else startDateOffset / 7 + 1
        val daysOfWeeks = weeksOfMonth * 7
        val startDate = DateUtil.getStartDate(DataUtil.DateMode.MONTH, it.first, it.third, it.fourth)
        // Steps back from the month start by the leading days so the first grid cell opens a week.
        val scheduledStartDate = DateUtil.incrementDate(startDate, -daysOfFirstWeek, DataUtil.DateMode.DAY)
        val scheduledEndDate =
            DateUtil.incrementDate(scheduledStartDate, daysOfWeeks, DataUtil.DateMode.DAY)

        AppDatabase.getInstance(app).recordDao().getCalendarSummary(
            it.second,
            scheduledStartDate.time,
            scheduledEndDate.time
        )
    }

    /**
     * Uses only the month's own start and end, so its totals leave out the leading and trailing
     * grid days.
     */
    private val _calendarSummary = Transformations.switchMap(data) {
        val scheduledStartDate =
            DateUtil.getStartDate(DataUtil.DateMode.MONTH, it.first, it.third, it.fourth).time
        val scheduledEndDate =
            DateUtil.getEndDate(DataUtil.DateMode.MONTH, it.first, it.third, it.fourth).time

        AppDatabase.getInstance(app).recordDao().getRecordSummary(
            it.second,
            scheduledStartDate,
            scheduledEndDate
        )
    }

    val calendarSummary: LiveData<Pair<RecordSummary, String>> = Transformations.map(DoubleTrigger(_calendarSummary, _symbol)) {
        // Before values arrive, this yields a zero summary and a blank symbol.
        Pair(it.first ?: RecordSummary(0, 0), it.second ?: "")
    }

    fun setDate(date: Date) {
        _date.value = date
    }

    fun incrementDate(step: Int) {
        // Moves by `step` months from the current date, for example -1 for the previous month, and
        // uses today if no date is set.
        val date = DateUtil.incrementDate(_date.value ?: DateUtil.getDate(), step, DataUtil.DateMode.MONTH)
        setDate(date)
    }
}
