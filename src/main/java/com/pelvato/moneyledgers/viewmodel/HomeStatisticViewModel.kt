/*
 * Supplies the home screen's income and expense totals, graph series and currency symbol for the
 * selected book and date range. Preference flows are turned into LiveData, and the mode, dates,
 * book id and week/month start values are passed to SextupleTrigger and mapped into data. Four
 * query streams switchMap on data, so each change replaces the previous DAO query with a new one.
 * CUSTOM mode queries between the explicit start and end dates, while other modes derive the range
 * from the start date alone.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.pojo.Statistic
import com.pelvato.moneyledgers.database.pojo.StatisticDate
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.Sextuple
import com.pelvato.moneyledgers.helper.SextupleTrigger
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.PrefUtil
import kotlinx.coroutines.launch
import java.util.Date

class HomeStatisticViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Passed as the last argument to DateUtil's start and end calculations, with a fallback of 0
     * before the preference emits.
     */
    private val _dayOfMonth: LiveData<Int> = PrefUtil.getInstance(app).getIntFlow("DAY_OF_MONTH").asLiveData()
    private val _dayOfWeek: LiveData<Int> = PrefUtil.getInstance(app).getIntFlow("DAY_OF_WEEK").asLiveData()

    private val _mode = MutableLiveData(DataUtil.DateMode.MONTH)
    private val _startDate = MutableLiveData(DateUtil.getDate())
    private val _endDate = MutableLiveData(DateUtil.getDate())
    private val _currency: LiveData<Int> = PrefUtil.getInstance(app).getIntFlow("BOOK_CURRENCY").asLiveData()
    private val _showCurrency: LiveData<Int> = PrefUtil.getInstance(app).getIntFlow("SHOW_CURRENCY").asLiveData()

    /**
     * Changed only by setBookId; the queries below use the bookId preference instead of this
     * field.
     */
    var currentBookId = ""
        private set
    val bookId: LiveData<String> = PrefUtil.getInstance(app).getStringFlow("BOOK_ID").asLiveData()
    val bookStyle: LiveData<Int> = PrefUtil.getInstance(app).getIntFlow("BOOK_STYLE").asLiveData()
    val bookColor: LiveData<Int> = PrefUtil.getInstance(app).getIntFlow("BOOK_COLOR").asLiveData()
    val bookCurrency: LiveData<Int> = PrefUtil.getInstance(app).getIntFlow("BOOK_CURRENCY").asLiveData()

    /**
     * Runs asynchronously in viewModelScope. If the book has no records, the DAO returns null and
     * the start date is left as it is. A last record date later than now is clamped to the current
     * time.
     */
    fun setInitialDate(id: String) {
        viewModelScope.launch {
            AppDatabase.getInstance(app).recordDao().getLastRecordDate(id)?.let {
                setStartDate(if (ConvertUtil.toDate(it).time > Date().time) Date() else ConvertUtil.toDate(it))
            }
        }
    }

    /**
     * Choosing CUSTOM seeds the explicit range from the MONTH period around the current start
     * date. The end becomes the day before DateUtil's month end, so the seeded range closes on the
     * last day of that period.
     */
    fun setMode(mode: DataUtil.DateMode) {
        _mode.value = mode
        if (mode == DataUtil.DateMode.CUSTOM) {
            val startDate = DateUtil.getStartDate(DataUtil.DateMode.MONTH, _startDate.value ?: DateUtil.getDate(), 1, _dayOfMonth.value ?: 0)
            val endDate = DateUtil.incrementDate(DateUtil.getEndDate(DataUtil.DateMode.MONTH, _startDate.value ?: DateUtil.getDate(), 1, _dayOfMonth.value ?: 0), -1, DataUtil.DateMode.DAY)
            setStartDate(startDate)
            setEndDate(endDate)
        }
    }

    fun setStartDate(date: Date) {
        _startDate.value = date
    }

    fun setEndDate(date: Date) {
        _endDate.value = date
    }

    /**
     * Only the start date moves, by step units of the current mode (MONTH if unset), and the end
     * date is untouched.
     */
    fun incrementDate(step: Int) {
        setStartDate(DateUtil.incrementDate(_startDate.value ?: DateUtil.getDate(), step, _mode.value ?: DataUtil.DateMode.MONTH))
    }

    fun setBookId(id: String) {
        currentBookId = id
    }

    // Values not yet emitted fall back to defaults
    val data: LiveData<Sextuple<DataUtil.DateMode, Date, Date, String, Int, Int>> = SextupleTrigger(_mode, _startDate, _endDate, bookId, _dayOfWeek, _dayOfMonth).map {
        // The fifth value (day of week) defaults to 1 and the sixth (day of month) defaults to 0,
        // matching the fallbacks used in setMode.
        Sextuple(it.first ?: DataUtil.DateMode.MONTH, it.second ?: DateUtil.getDate(), it.third ?: DateUtil.getDate(), it.fourth ?: "", it.fifth ?: 1, it.sixth ?: 0)
    }

    /**
     * The currency preference indexes the currency list, with 0 used before it emits. A
     * SHOW_CURRENCY value of 0 gives an empty symbol, and 1 is assumed until that preference
     * emits.
     */
    val symbol: LiveData<String> = DoubleTrigger(_currency, _showCurrency).map {
        DataUtil.getCurrenciesList()[it.first ?: 0].symbol.takeIf { _ ->
            (it.second ?: 1) != 0
        } ?: ""
    }

    /**
     * The first DAO argument is 1 here and 0 in expenseStatistic. ALL ignores dates entirely.
     * CUSTOM widens the start and end dates to whole-day bounds, while other modes use the mode
     * with the week/month start values.
     */
    val incomeStatistic: LiveData<List<Statistic>> = data.switchMap {
        when (it.first) {
            DataUtil.DateMode.ALL -> AppDatabase.getInstance(app).statisticDao().getAllStatistic(1, it.fourth)
            DataUtil.DateMode.CUSTOM -> AppDatabase.getInstance(app).statisticDao().getStatistic(1, it.fourth, DateUtil.getStartDate(DataUtil.DateMode.DAY, it.second).time, DateUtil.getEndDate(DataUtil.DateMode.DAY, it.third).time)
            else -> AppDatabase.getInstance(app).statisticDao().getStatistic(1, it.fourth, DateUtil.getStartDate(it.first, it.second, it.fifth, it.sixth).time, DateUtil.getEndDate(it.first, it.second, it.fifth, it.sixth).time)
        }
    }

    val expenseStatistic: LiveData<List<Statistic>> = data.switchMap {
        when (it.first) {
            DataUtil.DateMode.ALL -> AppDatabase.getInstance(app).statisticDao().getAllStatistic(0, it.fourth)
            DataUtil.DateMode.CUSTOM -> AppDatabase.getInstance(app).statisticDao().getStatistic(0, it.fourth, DateUtil.getStartDate(DataUtil.DateMode.DAY, it.second).time, DateUtil.getEndDate(DataUtil.DateMode.DAY, it.third).time)
            else -> AppDatabase.getInstance(app).statisticDao().getStatistic(0, it.fourth, DateUtil.getStartDate(it.first, it.second, it.fifth, it.sixth).time, DateUtil.getEndDate(it.first, it.second, it.fifth, it.sixth).time)
        }
    }

    /**
     * WEEK and MONTH get daily buckets, and YEAR gets monthly buckets computed without the
     * week/month start values. Other modes switch to an empty MutableLiveData that never emits.
     */
    val incomeGraphStat: LiveData<List<StatisticDate>> = data.switchMap {
        when (it.first) {
            DataUtil.DateMode.WEEK, DataUtil.DateMode.MONTH -> AppDatabase.getInstance(app).statisticDao().getStatisticDaily(1, it.fourth, DateUtil.getStartDate(it.first, it.second, it.fifth, it.sixth).time, DateUtil.getEndDate(it.first, it.second, it.fifth, it.sixth).time)
            DataUtil.DateMode.YEAR -> AppDatabase.getInstance(app).statisticDao().getStatisticMonthly(1, it.fourth, DateUtil.getStartDate(it.first, it.second).time, DateUtil.getEndDate(it.first, it.second).time)
            else -> MutableLiveData()
        }
    }

    /**
     * Same branching as incomeGraphStat, with 0 instead of 1 as the first DAO argument.
     */
    val expenseGraphStat: LiveData<List<StatisticDate>> = data.switchMap {
        when (it.first) {
            DataUtil.DateMode.WEEK, DataUtil.DateMode.MONTH -> AppDatabase.getInstance(app).statisticDao().getStatisticDaily(0, it.fourth, DateUtil.getStartDate(it.first, it.second, it.fifth, it.sixth).time, DateUtil.getEndDate(it.first, it.second, it.fifth, it.sixth).time)
            DataUtil.DateMode.YEAR -> AppDatabase.getInstance(app).statisticDao().getStatisticMonthly(0, it.fourth, DateUtil.getStartDate(it.first, it.second).time, DateUtil.getEndDate(it.first, it.second).time)
            else -> MutableLiveData()
        }
    }

}
