/*
 * Backs the home screen: it holds the selected book source, the date mode, a reference date, an
 * optional custom range, the week and month start settings and a carry-over flag, and turns them
 * into database-backed LiveData for records, summaries, statistics, calendar cells, budget
 * spending and pending recurring counts. Setters and properties write the private MutableLiveData
 * inputs, and triggers merge those inputs into `data`. Each query switchMaps over `data`, works
 * out a date window for the current mode and swaps in a fresh DAO LiveData, which drops the
 * previous query. Most queries emit null until the book source, mode, date and both day settings
 * are known. Separate helpers persist the date mode, the chosen book and rating-prompt counters to
 * preferences.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.pojo.BookSource
import com.pelvato.moneyledgers.database.pojo.CalendarSummary
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.database.pojo.BudgetV2
import com.pelvato.moneyledgers.database.pojo.RecordSummary
import com.pelvato.moneyledgers.database.pojo.Recurring
import com.pelvato.moneyledgers.database.pojo.Statistic
import com.pelvato.moneyledgers.database.pojo.StatisticDate
import com.pelvato.moneyledgers.helper.CalendarHelper
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.Quadruple
import com.pelvato.moneyledgers.helper.QuadrupleTrigger
import com.pelvato.moneyledgers.helper.Septuple
import com.pelvato.moneyledgers.helper.SeptupleTrigger
import com.pelvato.moneyledgers.helper.TripleTrigger
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.util.RecurringUtil

import java.util.Calendar
import java.util.Date
import java.util.Stack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class HomeViewModel(val app: Application): AndroidViewModel(app) {

    /**
     * Values kept in push order with no duplicates. pushStack moves an existing value to the top,
     * and popStack discards the top and reports the one beneath it.
     */
    private val backStack = Stack<Int>()

    /**
     * Reference date that every period is computed around. It stays null until set, and the `date`
     * property then falls back to now.
     */
    private val _date = MutableLiveData<Date>()
    /**
     * Custom range bounds, used only by CUSTOM mode branches; they reach the queries as the fourth
     * and fifth fields of `data`.
     */
    private val _startDate = MutableLiveData<Date>()
    private val _endDate = MutableLiveData<Date>()
    private val _mode = MutableLiveData<DataUtil.DateMode>()
    /**
     * Week and month start settings handed to DateUtil as period offsets; they reach the queries
     * as the seventh and sixth fields of `data`.
     */
    private val _dayOfMonth = MutableLiveData<Int>()
    private val _dayOfWeek = MutableLiveData<Int>()
    /**
     * Carry-over flag stored as an Int, where 1 means on and any other value means off.
     */
    private val _isCarryOver = MutableLiveData<Int>()
    val bookId = MutableLiveData<String>()
    /**
     * A new book id replaces the source query, so fields derived from it follow the newly chosen
     * book.
     */
    val bookSource = bookId.switchMap {
        AppDatabase.getInstance(app).bookDao().getBookSource(it)
    }
    val bookColor = bookSource.map { it?.color }
    val bookCurrency = bookSource.map { it?.currency }
    val amountStyle = MutableLiveData<Int>()
    val showCurrency = MutableLiveData<Int>()
    val showSubcategory = MutableLiveData<Int>()
    /**
     * True only for a source whose type is 1; a null source maps to false.
     */
    val showBook = bookSource.map { it?.type == 1 }

    /**
     * Reads the saved date mode, or falls back to MONTH when none is saved. Writing _mode directly
     * skips the `mode` setter, so loading neither re-saves the value nor builds a custom range.
     * Until this coroutine sets _mode, mode-dependent queries stay null.
     */
    init {
        viewModelScope.launch {
            if (PrefUtil.getInstance(app).hasIntFlow("DATE_MODE").first()) {
                val modeValue = PrefUtil.getInstance(app).getIntFlow("DATE_MODE").first()
                _mode.value = DataUtil.DateMode.getByValue(modeValue)
            } else {
                _mode.value = DataUtil.DateMode.MONTH
            }
            // Both input prefs are zeroed each time this view model is created.
            PrefUtil.getInstance(app).putLong("INPUT_DATE", 0L)
            PrefUtil.getInstance(app).putLong("INPUT_TIME", 0L)
        }
    }

    /**
     * Bundles the seven inputs: first is the book source, second the mode, third the date, fourth
     * and fifth the custom start and end, sixth the week-start day and seventh the month-start
     * day. Every query below reads its window from this bundle.
     */
    val data = SeptupleTrigger(
        bookSource, _mode, _date, _startDate, _endDate, _dayOfWeek, _dayOfMonth
    ).map {
        Septuple(it.first, it.second, it.third, it.fourth, it.fifth, it.sixth, it.seventh)
    }

    /**
     * Empty when either input is unknown or showCurrency is 0. Otherwise the book's currency value
     * is the index into the currency list, so a currency of 5 yields
     * getCurrenciesList()[5].symbol.
     */
    val symbol = DoubleTrigger(bookSource, showCurrency).map {
        if (it.first == null || it.second == null) ""
        else if (it.second == 0) ""
        else {
            DataUtil.getCurrenciesList()[it.first!!.currency].symbol
        }
    }

    /**
     * Balance carried in from before the current period. ALL mode has no earlier period and gives
     * 0. CUSTOM mode with no start date also gives 0; otherwise the cut-off is the start of the
     * custom start day. Any other mode uses the start of the period built from the mode, the date
     * and both day settings.
     */
    val carryOverAmount = data.switchMap {
        if (it.first == null || it.second == null || it.third == null || it.sixth == null || it.seventh == null) {
            MutableLiveData<Long>(null)
        } else {
            when (it.second) {
                DataUtil.DateMode.ALL -> MutableLiveData(0L)
                DataUtil.DateMode.CUSTOM -> {
                    if (it.fourth == null) MutableLiveData(0L)
                    else {
                        val startDate = DateUtil.getStartDate(DataUtil.DateMode.DAY, it.fourth!!)
                        AppDatabase.getInstance(app).recordDao().getCarryOver(it.first!!.idsList, it.first!!.currency, startDate.time)
                    }
                }
                else -> {
                    val startDate = DateUtil.getStartDate(it.second!!, it.third, it.sixth!!, it.seventh!!)
                    AppDatabase.getInstance(app).recordDao().getCarryOver(it.first!!.idsList, it.first!!.currency, startDate.time)
                }
            }
        }
    }

    /**
     * Carry-over counts only when the flag is 1 and the mode is not ALL. The result is null until
     * both inputs are known, which lets observers tell "unknown" apart from "off".
     */
    val isCarryOver = DoubleTrigger(_isCarryOver, _mode).map {
        if (it.first == null || it.second == null) null
        else it.first == 1 && it.second != DataUtil.DateMode.ALL
    }

    /**
     * Totals for the current window. In CUSTOM mode a missing start becomes the start of the
     * reference date's month. A missing end is the end of that start's month, moved forward one
     * month and then back one day. Both bounds are then widened to whole days, from the start of
     * the first day to the end of the last day.
     */
    val recordSummary = data.switchMap {
        if (it.first == null || it.second == null || it.third == null || it.sixth == null || it.seventh == null) {
            MutableLiveData<RecordSummary>(null)
        } else {
            when (it.second) {
                DataUtil.DateMode.ALL -> AppDatabase.getInstance(app).recordDao().getAllRecordSummary(it.first!!.idsList, it.first!!.currency)
                DataUtil.DateMode.CUSTOM -> {
                    val startDate = if (it.fourth != null) it.fourth!!
                    else DateUtil.getStartDate(DataUtil.DateMode.MONTH, it.third)
                    val endDate = if (it.fifth != null) it.fifth!!
                    else {
                        val monthEnd = DateUtil.getEndDate(DataUtil.DateMode.MONTH, startDate)
                        val newDate = DateUtil.incrementDate(monthEnd, 1, DataUtil.DateMode.MONTH)
                        DateUtil.incrementDate(newDate, -1, DataUtil.DateMode.DAY)
                    }
                    val sDate = DateUtil.getStartDate(DataUtil.DateMode.DAY, startDate)
                    val eDate = DateUtil.getEndDate(DataUtil.DateMode.DAY, endDate)
                    AppDatabase.getInstance(app).recordDao().getRecordSummary(it.first!!.idsList, it.first!!.currency, sDate.time, eDate.time)
                }
                else -> {
                    val startDate = DateUtil.getStartDate(it.second!!, it.third, it.sixth!!, it.seventh!!)
                    val endDate = DateUtil.getEndDate(it.second!!, it.third, it.sixth!!, it.seventh!!)
                    AppDatabase.getInstance(app).recordDao().getRecordSummary(it.first!!.idsList, it.first!!.currency, startDate.time, endDate.time)
                }
            }
        }
    }

    /**
     * Uses the same three windows as recordSummary, so the list and its totals agree. Change both
     * together.
     */
    val record = data.switchMap {
        if (it.first == null || it.second == null || it.third == null || it.sixth == null || it.seventh == null) {
            MutableLiveData<List<Record>>(null)
        } else {
            when (it.second) {
                DataUtil.DateMode.ALL -> AppDatabase.getInstance(app).recordDao().getAllRecord(it.first!!.idsList, it.first!!.currency)
                DataUtil.DateMode.CUSTOM -> {
                    val startDate = if (it.fourth != null) it.fourth!!
                    else DateUtil.getStartDate(DataUtil.DateMode.MONTH, it.third)
                    val endDate = if (it.fifth != null) it.fifth!!
                    else {
                        val monthEnd = DateUtil.getEndDate(DataUtil.DateMode.MONTH, startDate)
                        val newDate = DateUtil.incrementDate(monthEnd, 1, DataUtil.DateMode.MONTH)
                        DateUtil.incrementDate(newDate, -1, DataUtil.DateMode.DAY)
                    }
                    val sDate = DateUtil.getStartDate(DataUtil.DateMode.DAY, startDate)
                    val eDate = DateUtil.getEndDate(DataUtil.DateMode.DAY, endDate)
                    AppDatabase.getInstance(app).recordDao().getRecord(it.first!!.idsList, it.first!!.currency, sDate.time, eDate.time)
                }
                else -> {
                    val startDate = DateUtil.getStartDate(it.second!!, it.third, it.sixth!!, it.seventh!!)
                    val endDate = DateUtil.getEndDate(it.second!!, it.third, it.sixth!!, it.seventh!!)
                    AppDatabase.getInstance(app).recordDao().getRecord(it.first!!.idsList, it.first!!.currency, startDate.time, endDate.time)
                }
            }
        }
    }


    /**
     * With no source selected the list is empty rather than null, so the pending count below can
     * still resolve.
     */
    val recurring = bookSource.switchMap {
        if (it == null) {
            MutableLiveData(emptyList())
        } else {
            AppDatabase.getInstance(app).recurringDao().getRecurringWithLedgerIds(it.idsList)
        }
    }

    /**
     * Counts the occurrences of recurring entries that fall inside the current window. In ALL mode
     * both bounds stay null, so no occurrences are counted and the result is 0.
     */
    val numberOfPendingTransaction = DoubleTrigger(recurring, data).map {
        if (it.first == null || it.second == null) null
        else if (it.second!!.first == null || it.second!!.second == null || it.second!!.third == null || it.second!!.sixth == null || it.second!!.seventh == null) null
        else {
            var startDate: Date? = null
            var endDate: Date? = null
            when (it.second!!.second) {
                DataUtil.DateMode.ALL -> {startDate = null; endDate = null }
                DataUtil.DateMode.CUSTOM -> {
                    // Same CUSTOM fallback as recordSummary: the start of the reference month, and
                    // an end derived from the start's month end moved one month forward and one
                    // day back.
                    val start = if (it.second!!.fourth != null) it.second!!.fourth!!
                    else DateUtil.getStartDate(DataUtil.DateMode.MONTH, it.second!!.third!!)
                    val end = if (it.second!!.fifth != null) it.second!!.fifth!!
                    else {
                        val monthEnd = DateUtil.getEndDate(DataUtil.DateMode.MONTH, start)
                        val newDate = DateUtil.incrementDate(monthEnd, 1, DataUtil.DateMode.MONTH)
                        DateUtil.incrementDate(newDate, -1, DataUtil.DateMode.DAY)
                    }
                    startDate = DateUtil.getStartDate(DataUtil.DateMode.DAY, start)
                    endDate = DateUtil.getEndDate(DataUtil.DateMode.DAY, end)
                }
                else -> {
                    startDate = DateUtil.getStartDate(it.second!!.second!!, it.second!!.third!!, it.second!!.sixth!!, it.second!!.seventh!!)
                    endDate = DateUtil.getEndDate(it.second!!.second!!, it.second!!.third!!, it.second!!.sixth!!, it.second!!.seventh!!)
                }
            }
            var result = 0
            // Without a bounded window there is nothing to count, and the result stays 0.
            if (startDate != null && endDate != null) {
                (it.first as List<Recurring>?)?.let { list ->
                    val ids = it.second!!.first!!.idsList
                    // Worked count: a transfer with 3 occurrences whose source and destination
                    // books are both in ids adds 6. An entry of any other type adds 3 whether or
                    // not its book is in ids.
                    for (recurring in list) {
                        val records = RecurringUtil.getRecurringOccurrences(recurring, startDate, endDate, it.second!!.sixth!!)
                        // Transfers count once for each side that belongs to the current source
                        if (recurring.type == null) {
                            if (ids.contains(recurring.bookId)) {
                                result += records.size
                            }
                            if (ids.contains(recurring.toBookId)) {
                                result += records.size
                            }
                        } else {
                            result += records.size
                        }
                    }
                }
            }
            result
        }
    }

    /**
     * Unlike isCarryOver this ignores the mode, because the calendar is always month-based.
     */
    val isCalendarCarryOver = _isCarryOver.map { it != null && it == 1 }
    /**
     * Always uses the start of the month containing the reference date, whatever the home mode, so
     * the calendar view keeps its own carry-over. The mode is not checked here.
     */
    val calendarCarryOver = data.switchMap {
        if (it.first == null || it.third == null || it.sixth == null || it.seventh == null) {
            MutableLiveData<Long>(null)
        } else {
            val startDate = DateUtil.getStartDate(DataUtil.DateMode.MONTH, it.third, it.sixth!!, it.seventh!!)
            AppDatabase.getInstance(app).recordDao().getCarryOver(it.first!!.idsList, it.first!!.currency, startDate.time)
        }
    }
    val calendar = data.switchMap {
        if (it.first == null || it.third == null || it.sixth == null || it.seventh == null) {
            MutableLiveData<List<CalendarSummary>>(null)
        } else {
            // firstDayOfWeek is used as the number of grid cells before the month's first day: it
            // is added to the cell count and subtracted from the start date. With 31 days and 3
            // leading cells, numOfDays1 is 34. 34 / 7 is 4 with a remainder of 6, so one more week
            // is added and the grid has 35 cells. A 28-day month with 0 leading cells stays at 28.
            val monthDays = CalendarHelper.getMonthDays(it.third)
            val firstDayOfWeek = CalendarHelper.getFirstWeekOfMonth(it.third, it.sixth!!, it.seventh!!)
            val numOfDays1 = monthDays + firstDayOfWeek
            // Round up to whole weeks so the grid is complete
            val numOfDays2 = (numOfDays1 / 7 + if (numOfDays1 % 7 == 0) 0 else 1) * 7

            val startDate = DateUtil.getStartDate(DataUtil.DateMode.MONTH, it.third, it.sixth!!, it.seventh!!)
            // Moves back to the first visible cell and forward by the whole grid, so the query
            // covers the days shown from the neighbouring months too.
            val finalStart = DateUtil.incrementDate(startDate, -firstDayOfWeek, DataUtil.DateMode.DAY)
            val finalEnd = DateUtil.incrementDate(finalStart, numOfDays2, DataUtil.DateMode.DAY)
            AppDatabase.getInstance(app).recordDao().getCalendarSummary(it.first!!.idsList, it.first!!.currency, finalStart.time, finalEnd.time)
        }
    }
    /**
     * Month totals for the calendar header, using the same month window as calendarCarryOver.
     */
    private val _calendarSummary: LiveData<RecordSummary> = data.switchMap {
        if (it.first == null || it.third == null || it.sixth == null || it.seventh == null) {
            MutableLiveData<RecordSummary>(null)
        } else {
            val startDate = DateUtil.getStartDate(DataUtil.DateMode.MONTH, it.third, it.sixth!!, it.seventh!!)
            val endDate = DateUtil.getEndDate(DataUtil.DateMode.MONTH, it.third, it.sixth!!, it.seventh!!)
            AppDatabase.getInstance(app).recordDao().getRecordSummary(it.first!!.idsList, it.first!!.currency, startDate.time, endDate.time)
        }
    }
    /**
     * Null until the summary, the carry-over and the flag are all present. A symbol that has not
     * emitted yet becomes an empty string so it does not hold back the header.
     */
    val calendarSummary = QuadrupleTrigger(_calendarSummary, symbol, calendarCarryOver, isCalendarCarryOver).map {
        if (it.first == null || it.third == null || it.fourth == null) {
            null
        } else {
            Quadruple(it.first, it.second ?: "", it.third, it.fourth)
        }
    }

    /**
     * Uses the same three windows as recordSummary, split into income statistics.
     */
    val incomeStatistic = data.switchMap {
        if (it.first == null || it.second == null || it.third == null || it.sixth == null || it.seventh == null) {
            MutableLiveData<List<Statistic>>(null)
        } else {
            when (it.second) {
                DataUtil.DateMode.ALL -> AppDatabase.getInstance(app).statisticDao().getAllStatisticIncome(it.first!!.idsList, it.first!!.currency)
                DataUtil.DateMode.CUSTOM -> {
                    val startDate = if (it.fourth != null) it.fourth!!
                    else DateUtil.getStartDate(DataUtil.DateMode.MONTH, it.third)
                    val endDate = if (it.fifth != null) it.fifth!!
                    else {
                        val monthEnd = DateUtil.getEndDate(DataUtil.DateMode.MONTH, startDate)
                        val newDate = DateUtil.incrementDate(monthEnd, 1, DataUtil.DateMode.MONTH)
                        DateUtil.incrementDate(newDate, -1, DataUtil.DateMode.DAY)
                    }
                    val sDate = DateUtil.getStartDate(DataUtil.DateMode.DAY, startDate)
                    val eDate = DateUtil.getEndDate(DataUtil.DateMode.DAY, endDate)
                    AppDatabase.getInstance(app).statisticDao().getStatisticIncome(it.first!!.idsList, it.first!!.currency, sDate.time, eDate.time)
                }
                else -> {
                    val startDate = DateUtil.getStartDate(it.second!!, it.third, it.sixth!!, it.seventh!!)
                    val endDate = DateUtil.getEndDate(it.second!!, it.third, it.sixth!!, it.seventh!!)
                    AppDatabase.getInstance(app).statisticDao().getStatisticIncome(it.first!!.idsList, it.first!!.currency, startDate.time, endDate.time)
                }
            }
        }
    }
    /**
     * Expense counterpart of incomeStatistic, with identical windows.
     */
    val expenseStatistic = data.switchMap {
        if (it.first == null || it.second == null || it.third == null || it.sixth == null || it.seventh == null) {
            MutableLiveData<List<Statistic>>(null)
        } else {
            when (it.second) {
                DataUtil.DateMode.ALL -> AppDatabase.getInstance(app).statisticDao().getAllStatisticExpense(it.first!!.idsList, it.first!!.currency)
                DataUtil.DateMode.CUSTOM -> {
                    val startDate = if (it.fourth != null) it.fourth!!
                    else DateUtil.getStartDate(DataUtil.DateMode.MONTH, it.third)
                    val endDate = if (it.fifth != null) it.fifth!!
                    else {
                        val monthEnd = DateUtil.getEndDate(DataUtil.DateMode.MONTH, startDate)
                        val newDate = DateUtil.incrementDate(monthEnd, 1, DataUtil.DateMode.MONTH)
                        DateUtil.incrementDate(newDate, -1, DataUtil.DateMode.DAY)
                    }
                    val sDate = DateUtil.getStartDate(DataUtil.DateMode.DAY, startDate)
                    val eDate = DateUtil.getEndDate(DataUtil.DateMode.DAY, endDate)
                    AppDatabase.getInstance(app).statisticDao().getStatisticExpense(it.first!!.idsList, it.first!!.currency, sDate.time, eDate.time)
                }
                else -> {
                    val startDate = DateUtil.getStartDate(it.second!!, it.third, it.sixth!!, it.seventh!!)
                    val endDate = DateUtil.getEndDate(it.second!!, it.third, it.sixth!!, it.seventh!!)
                    AppDatabase.getInstance(app).statisticDao().getStatisticExpense(it.first!!.idsList, it.first!!.currency, startDate.time, endDate.time)
                }
            }
        }
    }
    /**
     * WEEK and MONTH use the daily query over the period built from both day settings. YEAR uses
     * the two-argument getStartDate and getEndDate, which take no day settings, and the monthly
     * query. Any other mode gives an empty list rather than null, so the graph shows no points
     * instead of waiting.
     */
    val incomeGraphStat = data.switchMap {
        if (it.first == null || it.second == null || it.third == null || it.sixth == null || it.seventh == null) {
            MutableLiveData<List<StatisticDate>>(null)
        } else {
            when (it.second) {
                DataUtil.DateMode.WEEK, DataUtil.DateMode.MONTH -> {
                    val startDate = DateUtil.getStartDate(it.second!!, it.third, it.sixth!!, it.seventh!!)
                    val endDate = DateUtil.getEndDate(it.second!!, it.third, it.sixth!!, it.seventh!!)
                    AppDatabase.getInstance(app).statisticDao().getStatisticDailyIncome(it.first!!.idsList, it.first!!.currency, startDate.time, endDate.time)
                }
                DataUtil.DateMode.YEAR -> {
                    val startDate = DateUtil.getStartDate(it.second!!, it.third)
                    val endDate = DateUtil.getEndDate(it.second!!, it.third)
                    AppDatabase.getInstance(app).statisticDao().getStatisticMonthlyIncome(it.first!!.idsList, it.first!!.currency, startDate.time, endDate.time)
                }
                else -> MutableLiveData(emptyList())
            }
        }
    }
    /**
     * Expense counterpart of incomeGraphStat, with the same mode split.
     */
    val expenseGraphStat = data.switchMap {
        if (it.first == null || it.second == null || it.third == null || it.sixth == null || it.seventh == null) {
            MutableLiveData<List<StatisticDate>>(null)
        } else {
            when (it.second) {
                DataUtil.DateMode.WEEK, DataUtil.DateMode.MONTH -> {
                    val startDate = DateUtil.getStartDate(it.second!!, it.third, it.sixth!!, it.seventh!!)
                    val endDate = DateUtil.getEndDate(it.second!!, it.third, it.sixth!!, it.seventh!!)
                    AppDatabase.getInstance(app).statisticDao().getStatisticDailyExpense(it.first!!.idsList, it.first!!.currency, startDate.time, endDate.time)
                }
                DataUtil.DateMode.YEAR -> {
                    val startDate = DateUtil.getStartDate(it.second!!, it.third)
                    val endDate = DateUtil.getEndDate(it.second!!, it.third)
                    AppDatabase.getInstance(app).statisticDao().getStatisticMonthlyExpense(it.first!!.idsList, it.first!!.currency, startDate.time, endDate.time)
                }
                else -> MutableLiveData(emptyList())
            }
        }
    }

    /**
     * Covers the year containing today, not the selected date. The window is computed only when
     * bookSource emits, so it is not recomputed merely because time passes.
     */
    val reportSummary = bookSource.switchMap {
        if (it == null) {
            MutableLiveData<RecordSummary>(null)
        } else {
            val startDate = DateUtil.getStartDate(DataUtil.DateMode.YEAR, DateUtil.getDate())
            val endDate = DateUtil.getEndDate(DataUtil.DateMode.YEAR, DateUtil.getDate())
            AppDatabase.getInstance(app).recordDao().getRecordSummary(it.idsList, it.currency, startDate.time, endDate.time)
        }
    }

    /**
     * A source of type 0 is looked up by book id, and any other type by group id.
     */
    val budget = bookSource.switchMap {
        if (it == null) {
            MutableLiveData(null)
        } else {
            if (it.type == 0) {
                AppDatabase.getInstance(app).budgetDao().getBudgetByBookId(it.id)
            } else {
                AppDatabase.getInstance(app).budgetDao().getBudgetByBookGroupId(it.id)
            }
        }
    }
    val isBudgetCreated = budget.map {
        it != null
    }
    /**
     * Reruns when the budget or either day setting changes. It emits null until both day settings
     * are known, and getSpent returns null when there is no budget.
     */
    val spent = TripleTrigger(budget, _dayOfWeek, _dayOfMonth).switchMap {
        liveData {
            emit(if (it.second == null || it.third == null) null else getSpent(it.first, it.second!!, it.third!!))
        }
    }

    /**
     * Builds the budget window around the current moment from the budget's type, its creation date
     * and both day settings. A budget with no currency is treated as currency 1. When the category
     * amounts reach or exceed the total budget amount, only the budget's categories are counted;
     * otherwise the whole spend is counted. A null DAO result becomes 0.
     */
    private suspend fun getSpent(budget: BudgetV2?, dayOfWeek: Int, dayOfMonth: Int): Long? {
        return if (budget == null) null
        else {
            val startDate = DateUtil.getBudgetStartDate(Date(), budget.type,
                ConvertUtil.toDate(budget.creationDate), dayOfWeek, dayOfMonth).time
            val endDate = DateUtil.getBudgetEndDate(Date(), budget.type,
                ConvertUtil.toDate(budget.creationDate), dayOfWeek, dayOfMonth).time
            val currency = budget.currency ?: 1
            if (budget.budgetCategoryAmount >= budget.amount) {
                AppDatabase.getInstance(app).budgetDao().getBudgetSpentByCategoryIds(budget.id, budget.ledgerIdsList, currency, startDate, endDate) ?: 0L
            } else {
                AppDatabase.getInstance(app).budgetDao().getBudgetSpent(budget.id, budget.ledgerIdsList, currency, startDate, endDate) ?: 0L
            }
        }
    }

    /**
     * The getter falls back to now without storing it, so _date stays null until something assigns
     * it.
     */
    var date: Date
        get() { return _date.value ?: Date() }
        set(value) { _date.value = value }

    /**
     * Assigning the current mode again returns early and triggers no emissions. Switching to
     * CUSTOM seeds the range from the month around the reference date: the week start is forced to
     * 1, the month start comes from `data` (or 0), and the end is moved back one day. Only
     * non-CUSTOM modes are saved to DATE_MODE, so a CUSTOM choice is not restored by init.
     */
    var mode: DataUtil.DateMode
        get() {
            return _mode.value ?: DataUtil.DateMode.MONTH
        }
        set(value) {
            if (_mode.value != null && _mode.value == value) return
            _mode.value = value
            if (value == DataUtil.DateMode.CUSTOM) {
                val currentDate = if (_date.value != null) _date.value!! else DateUtil.getDate()
                val dayOfMonth = data.value?.seventh ?: 0
                val sDate = DateUtil.getStartDate(DataUtil.DateMode.MONTH, currentDate, 1, dayOfMonth)

                val currentDate2 = if (_date.value != null) _date.value!! else DateUtil.getDate()
                var eDate = DateUtil.getEndDate(DataUtil.DateMode.MONTH, currentDate2, 1, dayOfMonth)
                eDate = DateUtil.incrementDate(eDate, -1, DataUtil.DateMode.DAY)

                startDate = sDate
                endDate = eDate
            } else {
                viewModelScope.launch { PrefUtil.getInstance(app).putInt("DATE_MODE", value.value) }
            }
        }
    /**
     * Steps the date by `value` units of the current mode; with no mode set yet, the step is in
     * months.
     */
    fun incrementDate(value: Int) {
        date = DateUtil.incrementDate(_date.value ?: DateUtil.getDate(), value, _mode.value ?: DataUtil.DateMode.MONTH)
    }
    /**
     * Always steps by months, for the month-based calendar, whatever the home mode.
     */
    fun incrementCalendarDate(value: Int) {
        date = DateUtil.incrementDate(_date.value ?: DateUtil.getDate(), value, DataUtil.DateMode.MONTH)
    }

    /**
     * ALL mode returns now because it has no period start. CUSTOM returns the stored start, or the
     * start of the reference month, snapped to the start of that day. Other modes read the day
     * settings from data.value, which holds only the last emitted bundle; when `data` has not
     * emitted, 1 and 0 are used.
     */
    var startDate: Date
        get() {
            return if (mode == DataUtil.DateMode.ALL) {
                Date()
            } else if (mode == DataUtil.DateMode.CUSTOM) {
                val currentDate = _startDate.value ?: DateUtil.getStartDate(DataUtil.DateMode.MONTH, date)
                DateUtil.getStartDate(DataUtil.DateMode.DAY, currentDate)
            } else {
                val dayOfWeek = data.value?.sixth ?: 1
                val dayOfMonth = data.value?.seventh ?: 0
                DateUtil.getStartDate(mode, date, dayOfWeek, dayOfMonth)
            }
        }
        set(value) { _startDate.value = value }

    /**
     * The CUSTOM fallback is the end of the reference month moved back one day, then snapped to
     * the end of that day, matching the seed the mode setter writes.
     */
    var endDate: Date
        get() {
            return if (mode == DataUtil.DateMode.ALL) {
                Date()
            } else if (mode == DataUtil.DateMode.CUSTOM) {
                val currentDate = _endDate.value
                    ?: DateUtil.incrementDate(DateUtil.getEndDate(DataUtil.DateMode.MONTH, date), -1, DataUtil.DateMode.DAY)
                DateUtil.getEndDate(DataUtil.DateMode.DAY, currentDate)
            } else {
                val dayOfWeek = data.value?.sixth ?: 1
                val dayOfMonth = data.value?.seventh ?: 0
                DateUtil.getEndDate(mode, date, dayOfWeek, dayOfMonth)
            }
        }
        set(value) { _endDate.value = value }

    /**
     * Returns the zero-based Calendar month (0 is January) of the period's start, so a period that
     * begins in the previous month reports that month. Without both day settings the raw date is
     * used.
     */
    val month: Int get() {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.SUNDAY
        val dayOfWeek = _dayOfWeek.value
        val dayOfMonth = _dayOfMonth.value
        if (dayOfWeek != null && dayOfMonth != null) {
            calendar.time = DateUtil.getStartDate(DataUtil.DateMode.MONTH, date, dayOfWeek, dayOfMonth)
        } else {
            calendar.time = date
        }
        return calendar.get(Calendar.MONTH)
    }

    var year: Int
        get() {
            val calendar = Calendar.getInstance()
            calendar.firstDayOfWeek = Calendar.SUNDAY
            // Goes with month: the period start's year, except in YEAR mode (calendar years).
            val dayOfWeek = _dayOfWeek.value
            val dayOfMonth = _dayOfMonth.value
            calendar.time = if (dayOfWeek != null && dayOfMonth != null && mode != DataUtil.DateMode.YEAR)
                DateUtil.getStartDate(DataUtil.DateMode.MONTH, date, dayOfWeek, dayOfMonth)
            else date
            return calendar.get(Calendar.YEAR)
        }
        set(value) {
            val calendar = Calendar.getInstance()
            calendar.firstDayOfWeek = Calendar.SUNDAY
            calendar.time = date
            calendar.set(Calendar.YEAR, value)
            date = calendar.time
        }

    /**
     * Calendar applies the fields together when `time` is read. With a month-start setting of 0
     * the day becomes the 1st, and with 14 it becomes the 15th. Without that setting the old day
     * is kept, so a date on the 31st moved to April rolls over to 1 May.
     */
    fun setYearMonth(year: Int, month: Int) {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.SUNDAY
        calendar.time = date
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        if (_dayOfMonth.value != null) {
            calendar.set(Calendar.DATE, _dayOfMonth.value!!.plus(1))
        }
        date = calendar.time
    }

    /**
     * Equal values return early so observers and the chained queries do not rerun; the setters
     * below follow the same rule.
     */
    fun setBookId(value: String) {
        if (bookId.value != null && bookId.value == value) return
        bookId.value = value
    }
    fun setShowCurrency(value: Int) {
        if (showCurrency.value != null && showCurrency.value == value) return
        showCurrency.value = value
    }
    fun setShowSubcategory(value: Int) {
        if (showSubcategory.value != null && showSubcategory.value == value) return
        showSubcategory.value = value
    }
    fun setAmountStyle(value: Int) {
        if (amountStyle.value != null && amountStyle.value == value) return
        amountStyle.value = value
    }
    fun setDayOfWeek(value: Int) {
        if (_dayOfWeek.value != null && _dayOfWeek.value == value) return
        _dayOfWeek.value = value
    }
    fun setDayOfMonth(value: Int) {
        if (_dayOfMonth.value != null && _dayOfMonth.value == value) return
        _dayOfMonth.value = value
    }
    fun setCarryOver(value: Int) {
        if (_isCarryOver.value != null && _isCarryOver.value == value) return
        _isCarryOver.value = value
    }

    /**
     * Runs on a scope not tied to this view model, so the write outlives it. An unknown id writes
     * nothing and leaves the previous book's prefs in place.
     */
    fun setBookInPref(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            AppDatabase.getInstance(app).bookDao().getBookEntityById(id)?.let {
                PrefUtil.getInstance(app).putString("BOOK_ID", it.id)
                PrefUtil.getInstance(app).putInt("BOOK_COLOR", it.color)
                PrefUtil.getInstance(app).putInt("BOOK_STYLE", it.style)
                PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", it.currency)
            }
        }
    }
    /**
     * Writes the same four keys as setBookInPref, taking the values from a group instead of a
     * book.
     */
    fun setGroupInPref(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            AppDatabase.getInstance(app).bookDao().getBookGroupEntityById(id)?.let {
                PrefUtil.getInstance(app).putString("BOOK_ID", it.id)
                PrefUtil.getInstance(app).putInt("BOOK_COLOR", it.color)
                PrefUtil.getInstance(app).putInt("BOOK_STYLE", it.style)
                PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", it.currency)
            }
        }
    }

    /**
     * Pushing 1, 2, 3 and then 2 leaves [1, 3, 2], because the earlier 2 is removed first.
     */
    fun pushStack(value: Int) {
        if (backStack.contains(value)) backStack.remove(value)
        backStack.push(value)
    }
    /**
     * From [1, 3, 2] this drops 2 and returns 3. From a one-element stack it empties the stack and
     * returns null.
     */
    fun popStack(): Int? {
        if (!backStack.isEmpty()) backStack.pop()
        return if (backStack.isEmpty()) null else backStack.lastElement()
    }

    /**
     * Each recurring entity is passed to RecurringUtil.addRecord with the saved week-start day,
     * and the entity it returns is written back, one at a time in list order.
     */
    fun updateRecurring() {
        viewModelScope.launch {
            val dayOfWeek = PrefUtil.getInstance(app).getIntFlow("DAY_OF_WEEK").first()
            AppDatabase.getInstance(app).recurringDao().getRecurringEntities().forEach {
                val updatedRecurring = RecurringUtil.addRecord(app, it, dayOfWeek)
                AppDatabase.getInstance(app).recurringDao().updateRecurring(updatedRecurring)
            }
        }
    }

    /**
     * Starts the rating clock only once; a timestamp that is already set is kept.
     */
    fun initialRatingData() {
        viewModelScope.launch {
            if (PrefUtil.getInstance(app).getLongFlow("ASK_RATE_TIMESTAMP").first() == 0L)
                PrefUtil.getInstance(app).putLong("ASK_RATE_TIMESTAMP", Date().time)
        }
    }
    /**
     * Accepting jumps to 3, which checkRatingData treats as finished. A decline raises the stage
     * by one, up to a maximum of 2.
     */
    fun updateRatingData(isRate: Boolean) {
        viewModelScope.launch {
            if (isRate)
                PrefUtil.getInstance(app).putInt("ASK_RATE", 3)
            else {
                val current = PrefUtil.getInstance(app).getIntFlow("ASK_RATE").first()
                if (current < 2) PrefUtil.getInstance(app).putInt("ASK_RATE", current + 1)
            }
        }
    }
    /**
     * Stage 3 or more never prompts. A missing timestamp is started now, with no prompt this time.
     * Otherwise each stage has an elapsed-time and record-count threshold: stage 0 needs 2 days
     * and 5 records, stage 1 needs 5 days and 8, and stage 2 needs 10 days and 16. This method
     * only invokes the callback and does not change the stage.
     */
    fun checkRatingData(callback: () -> Unit) {
        viewModelScope.launch {
            val timestamp = PrefUtil.getInstance(app).getLongFlow("ASK_RATE_TIMESTAMP").first()
            val current = PrefUtil.getInstance(app).getIntFlow("ASK_RATE").first()

            if (current >= 3) return@launch

            if (timestamp == 0L) {
                PrefUtil.getInstance(app).putLong("ASK_RATE_TIMESTAMP", Date().time)
                return@launch
            }

            // Counted against the stored timestamp, so the record threshold and the elapsed time
            // share the same starting point.
            val totalRecord = AppDatabase.getInstance(app).recordDao().getRatingRecord(timestamp)
            val endDate = Date()
            val elapsedMillis = endDate.time - timestamp
            when (current) {
                0 -> {
                    // Two days is 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms. Even ten days
                    // (864,000,000) stays within Int, so these products do not overflow.
                    if (elapsedMillis >= 2 * 24 * 60 * 60 * 1000) {
                        if (totalRecord >= 5) {
                            callback()
                        }
                    }

                }
                1  -> {
                    // Example: at stage 1, with 6 days elapsed (518,400,000 ms) and 8 records,
                    // both checks pass and the callback runs.
                    if (elapsedMillis >= 5 * 24 * 60 * 60 * 1000) {
                        if (totalRecord >= 8) {
                            callback()
                        }
                    }
                }
                2 -> {
                    if (elapsedMillis >= 10 * 24 * 60 * 60 * 1000) {
                        if (totalRecord >= 16) {
                            callback()
                        }
                    }
                }
            }
        }
    }
}
