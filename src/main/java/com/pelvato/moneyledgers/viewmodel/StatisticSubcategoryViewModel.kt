/*
 * A ViewModel for a statistics screen for one category of a book. It keeps the chosen date, period
 * mode, custom range, week and month start settings and subcategory as LiveData, and `data` merges
 * them with the book source into one tuple. From that tuple three streams are re-queried whenever
 * any input changes: per-subcategory totals, a daily or monthly chart series, and the record list.
 * The query streams give no list until the book id, mode, date, day-of-week and day-of-month have
 * all been set. The ViewModel also toggles bookmarks and soft-deletes records or transfers, and
 * each such edit stamps DATA_UPDATE_TIMESTAMP in preferences.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BookmarkEntity
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.database.pojo.StatisticDate
import com.pelvato.moneyledgers.database.pojo.StatisticSubcategory
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.Octuple
import com.pelvato.moneyledgers.helper.OctupleTrigger
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A null or empty categoryId makes `stat` give null, and makes `chartStat` and `record` query
 * transfers instead of categories.
 */
class StatisticSubcategoryViewModel(val app: Application, val categoryId: String?) : AndroidViewModel(app) {

    /**
     * Only read when categoryId is null or empty: 0 selects the expense transfer queries and any
     * other value selects income. It is a plain field, so changing it alone re-runs no query. It
     * must be set before the inputs change.
     */
    var recordType = 0
    private val _date = MutableLiveData<Date>()
    /**
     * Start and end are seeded here so a custom range already has bounds. The other inputs start
     * unset, and that keeps the queries waiting.
     */
    private val _startDate = MutableLiveData<Date>(DateUtil.getDate())
    private val _endDate = MutableLiveData<Date>(DateUtil.getDate())
    private val _mode = MutableLiveData<DataUtil.DateMode>()
    private val _dayOfWeek = MutableLiveData<Int>()
    private val _dayOfMonth = MutableLiveData<Int>()
    /**
     * An empty id means no subcategory is chosen, so `chartStat` and `record` fall back to
     * category-level queries.
     */
    private val _subcategoryId = MutableLiveData<String>("")
    private val _bookId = MutableLiveData<String>()

    /**
     * These getters return the current time when nothing is set. The backing LiveData stays null,
     * so the queries still give null.
     */
    var date
        get() = _date.value ?: Date()
        set(value) { _date.value = value }
    var startDate
        get() = _startDate.value ?: Date()
        set(value) { _startDate.value = value }
    var endDate
        get() = _endDate.value ?: Date()
        set(value) { _endDate.value = value }
    /**
     * Returns the enum's `value` field, not the enum itself, and defaults to MONTH's value.
     */
    val mode get() = _mode.value?.value ?: DataUtil.DateMode.MONTH.value
    var subcategoryId
        get() = _subcategoryId.value ?: ""
        set(value) { _subcategoryId.value = value }

    /**
     * Re-queries the book source whenever the book id changes. setBookId ignores an equal id, so
     * the same id never restarts this query.
     */
    val bookSource = _bookId.switchMap {
        AppDatabase.getInstance(app).bookDao().getBookSource(it)
    }

    val bookColor = bookSource.map {
        it?.color
    }

    val bookCurrency = bookSource.map {
        it?.currency
    }

    val amountStyle = MutableLiveData<Int>()

    val showSubcategory = MutableLiveData<Int>()

    val showCurrency = MutableLiveData<Int>()

    /**
     * True only when a source exists and its type equals 1.
     */
    val showBook = bookSource.map {
        it != null && it.type == 1
    }

    /**
     * Gives an empty string when there is no currency, or when showCurrency is unset or 0.
     * Otherwise the currency id is used as an index: currency 3 with showCurrency 1 gives
     * getCurrenciesList()[3].symbol.
     */
    val symbol = DoubleTrigger(bookCurrency, showCurrency).map {
        it.first.let { id ->
            if (id == null || it.second == null || it.second == 0) ""
            else DataUtil.getCurrenciesList()[id].symbol
        }
    }

    /**
     * Tuple positions used below: first is the book source, second the subcategory id, third the
     * mode, fourth the date, fifth and sixth the custom start and end, seventh the day-of-week
     * setting and eighth the day-of-month setting.
     */
    val data = OctupleTrigger(bookSource, _subcategoryId, _mode, _date, _startDate, _endDate, _dayOfWeek, _dayOfMonth).map {
        Octuple(it.first, it.second, it.third, it.fourth, it.fifth, it.sixth, it.seventh, it.eighth)
    }

    /**
     * Unlike the other two streams, this one also needs a category id and at least one id in the
     * book's idsList. In ALL mode it queries with no date bounds at all.
     */
    val stat = data.switchMap {
        val catId = categoryId ?: ""
        if (it.first == null || it.second == null || it.third == null || it.fourth == null || it.seventh == null || it.eighth == null || catId.isEmpty() || it.first.idsList.isEmpty())
            MutableLiveData<List<StatisticSubcategory>>(null)
        else {
            if (it.third == DataUtil.DateMode.ALL)
                AppDatabase.getInstance(app).statisticDao().getAllSubcategoryStatistic(it.first.idsList, it.first.currency, catId)
            else {
                val startDate: Date
                val endDate: Date
                // A custom range is snapped to whole days with the DAY-mode bounds and ignores the
                // week and month settings. For example, a range of 5 to 10 March queries from the
                // DAY start of the 5th to the DAY end of the 10th. Every other mode asks DateUtil
                // for the period around the date, using both settings.
                if (it.third == DataUtil.DateMode.CUSTOM) {
                    // Without a chosen range, fall back to the month of the current date
                    val rangeStart = it.fifth ?: DateUtil.getStartDate(DataUtil.DateMode.MONTH, it.fourth)
                    val rangeEnd = it.sixth ?: DateUtil.incrementDate(
                        DateUtil.getEndDate(DataUtil.DateMode.MONTH, rangeStart), -1, DataUtil.DateMode.DAY
                    )
                    startDate = DateUtil.getStartDate(DataUtil.DateMode.DAY, rangeStart)
                    endDate = DateUtil.getEndDate(DataUtil.DateMode.DAY, rangeEnd)
                } else {
                    startDate = DateUtil.getStartDate(it.third, it.fourth, it.seventh, it.eighth)
                    endDate = DateUtil.getEndDate(it.third, it.fourth, it.seventh, it.eighth)
                }
                // Bounds are passed as epoch milliseconds.
                AppDatabase.getInstance(app).statisticDao().getSubcategoryStatistic(it.first.idsList, it.first.currency, catId, startDate.time, endDate.time)
            }
        }
    }

    /**
     * There is no category-id or idsList check here. An empty categoryId is a valid case that
     * selects transfer series.
     */
    val chartStat = data.switchMap {
        val catId = categoryId ?: ""
        if (it.first == null || it.second == null || it.third == null || it.fourth == null || it.seventh == null || it.eighth == null)
            MutableLiveData<List<StatisticDate>>(null)
        else {
            val startDate: Date = DateUtil.getStartDate(it.third, it.fourth, it.seventh, it.eighth)
            val endDate: Date = DateUtil.getEndDate(it.third, it.fourth, it.seventh, it.eighth)
            // Only WEEK and MONTH give a daily series and only YEAR gives a monthly one. Every
            // other mode gets a LiveData that never emits a value, even though the bounds above
            // are still computed.
            when (it.third) {
                DataUtil.DateMode.WEEK, DataUtil.DateMode.MONTH ->
                    if (catId.isEmpty()) {
                        if (recordType == 0)
                            AppDatabase.getInstance(app).statisticDao()
                                .getTransferStatisticDailyExpense(it.first.idsList, it.first.currency, startDate.time, endDate.time)
                        else
                            AppDatabase.getInstance(app).statisticDao()
                                .getTransferStatisticDailyIncome(it.first.idsList, it.first.currency, startDate.time, endDate.time)
                    }
                    else if (it.second.isEmpty())
                        AppDatabase.getInstance(app).statisticDao()
                            .getCategoryStatisticDaily(it.first.idsList, it.first.currency, catId, startDate.time, endDate.time)
                    else
                        AppDatabase.getInstance(app).statisticDao()
                            .getSubcategoryStatisticDaily(it.first.idsList, it.first.currency, it.second, startDate.time, endDate.time)
                DataUtil.DateMode.YEAR ->
                    if (catId.isEmpty()) {
                        if (recordType == 0)
                            AppDatabase.getInstance(app).statisticDao()
                                .getTransferStatisticMonthlyExpense(it.first.idsList, it.first.currency, startDate.time, endDate.time)
                        else
                            AppDatabase.getInstance(app).statisticDao()
                                .getTransferStatisticMonthlyIncome(it.first.idsList, it.first.currency, startDate.time, endDate.time)
                    }
                    else if (it.second.isEmpty())
                        AppDatabase.getInstance(app).statisticDao()
                            .getCategoryStatisticMonthly(it.first.idsList, it.first.currency, catId, startDate.time, endDate.time)
                    else
                        AppDatabase.getInstance(app).statisticDao()
                            .getSubcategoryStatisticMonthly(it.first.idsList, it.first.currency, it.second, startDate.time, endDate.time)
                else -> MutableLiveData<List<StatisticDate>>()
            }
        }
    }

    /**
     * Uses the same three-way choice of transfers, category and subcategory as `chartStat`. In ALL
     * mode the queries take no time bounds.
     */
    val record = data.switchMap {
        val catId = categoryId ?: ""
        if (it.first == null || it.second == null || it.third == null || it.fourth == null || it.seventh == null || it.eighth == null)
            MutableLiveData<List<Record>>(null)
        else
            if (it.third == DataUtil.DateMode.ALL)
                if (catId.isEmpty()) {
                    if (recordType == 0)
                        AppDatabase.getInstance(app).statisticDao()
                            .getAllTransferExpenseRecord(it.first.idsList, it.first.currency)
                    else
                        AppDatabase.getInstance(app).statisticDao()
                            .getAllTransferIncomeRecord(it.first.idsList, it.first.currency)
                }
                else if (it.second.isEmpty())
                    AppDatabase.getInstance(app).statisticDao()
                        .getAllCategoryRecord(it.first.idsList, it.first.currency, catId)
                else
                    AppDatabase.getInstance(app).statisticDao()
                        .getAllSubcategoryRecord(it.first.idsList, it.first.currency, it.second)
            else {
                val startDate: Date
                val endDate: Date
                if (it.third == DataUtil.DateMode.CUSTOM) {
                    // Without a chosen range, fall back to the month of the current date
                    val rangeStart = it.fifth ?: DateUtil.getStartDate(DataUtil.DateMode.MONTH, it.fourth)
                    val rangeEnd = it.sixth ?: DateUtil.incrementDate(
                        DateUtil.getEndDate(DataUtil.DateMode.MONTH, rangeStart), -1, DataUtil.DateMode.DAY
                    )
                    // Unlike in `stat`, the custom-range day bounds here also receive the week and
                    // month settings.
                    startDate = DateUtil.getStartDate(DataUtil.DateMode.DAY, rangeStart, it.seventh, it.eighth)
                    endDate = DateUtil.getEndDate(DataUtil.DateMode.DAY, rangeEnd, it.seventh, it.eighth)
                } else {
                    startDate = DateUtil.getStartDate(it.third, it.fourth, it.seventh, it.eighth)
                    endDate = DateUtil.getEndDate(it.third, it.fourth, it.seventh, it.eighth)
                }
                if (catId.isEmpty())
                    if (recordType == 0)
                        AppDatabase.getInstance(app).statisticDao()
                            .getTransferExpenseRecord(it.first.idsList, it.first.currency, startDate.time, endDate.time)
                    else
                        AppDatabase.getInstance(app).statisticDao()
                            .getTransferIncomeRecord(it.first.idsList, it.first.currency, startDate.time, endDate.time)
                else if (it.second.isEmpty())
                        AppDatabase.getInstance(app).statisticDao()
                            .getCategoryRecord(it.first.idsList, it.first.currency, catId, startDate.time, endDate.time)
                else
                    AppDatabase.getInstance(app).statisticDao()
                        .getSubcategoryRecord(it.first.idsList, it.first.currency, it.second, startDate.time, endDate.time)
            }
    }

    /**
     * Pass initial=true to restore a saved CUSTOM mode without overwriting its range.
     */
    fun setMode(mode: DataUtil.DateMode, initial: Boolean = false) {
        _mode.value = mode
        // On a user switch to CUSTOM, the range is seeded with the MONTH period around the date.
        // It uses 1 as the week setting and the month setting, or 0 if unset. The end is the day
        // before that period's end. Each assignment re-triggers `data`, so the streams may see the
        // mode change before the new range.
        if (mode == DataUtil.DateMode.CUSTOM && !initial) {
            val sDate = DateUtil.getStartDate(DataUtil.DateMode.MONTH, _date.value
                ?: DateUtil.getDate(), 1, _dayOfMonth.value ?: 0)
            val eDate = DateUtil.incrementDate(
                DateUtil.getEndDate(DataUtil.DateMode.MONTH, _date.value
                    ?: DateUtil.getDate(), 1, _dayOfMonth.value ?: 0), -1, DataUtil.DateMode.DAY
            )
            startDate = sDate
            endDate = eDate
        }
    }

    /**
     * The first call inserts a bookmark for the id. Later calls flip status: 0 becomes 1, and any
     * non-zero value becomes 0. Each call also refreshes lastUpdate. The coroutine runs in
     * viewModelScope, so it is cancelled if the ViewModel is cleared first.
     */
    fun bookmarkRecord(id: String) {
        viewModelScope.launch {
            val dao = AppDatabase.getInstance(app).recordDao()
            val bookmark = dao.getBookmarkById(id)
            if (bookmark == null) {
                dao.insertBookmark(BookmarkEntity(id))
            } else {
                bookmark.apply {
                    status = if (status != 0) 0 else 1
                    lastUpdate = Date().time
                }.let { dao.updateBookmark(it) }
            }
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    /**
     * A soft delete: the row is kept with status 1 and a new lastUpdate. If no entity has the id,
     * nothing is updated, but the timestamp is still written.
     */
    fun deleteRecord(id: String, isTransfer: Boolean) {
        viewModelScope.launch {
            val db = AppDatabase.getInstance(app)
            if (isTransfer) {
                db.recordDao().getTransferEntityById(id)?.apply {
                    lastUpdate = Date().time
                    status = 1
                    // The local file is removed and its path cleared before the update below, so
                    // the saved entity no longer points at it.
                    if (this.localImage.isNotEmpty()) {
                        File(this.localImage).delete()
                        this.localImage = ""
                    }
                    if (this.image.isNotEmpty())
                        // The remote delete finishes later, so the entity saved next still holds
                        // its image link until deleteImage's completion handler clears it.
                        deleteImage(this.id, this.image, true)
                }?.let { db.recordDao().updateTransfer(it) }
            } else {
                db.recordDao().getRecordEntityById(id)?.apply {
                    lastUpdate = Date().time
                    status = 1
                    if (this.localImage.isNotEmpty()) {
                        File(this.localImage).delete()
                        this.localImage = ""
                    }
                    if (this.image.isNotEmpty())
                        deleteImage(this.id, this.image, false)
                }?.let { db.recordDao().updateRecord(it) }
            }
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    /**
     * Deletes the Firebase Storage object named by the URL. Only on success does it re-read the
     * entity on the IO dispatcher, blank its image and then run the callback. On failure the
     * stored link stays. This scope is not tied to viewModelScope, so the work can outlive the
     * ViewModel.
     */
    private fun deleteImage(
        id: String,
        path: String,
        isTransfer: Boolean,
        callback: (() -> Unit)? = null
    ) {
        Firebase.storage.getReferenceFromUrl(path)
            .delete()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    CoroutineScope(Dispatchers.IO).launch {
                        if (isTransfer)
                            AppDatabase.getInstance(app).recordDao().getTransferEntityById(id)?.apply {
                                image = ""
                            }?.let { AppDatabase.getInstance(app).recordDao().updateTransfer(it) }
                        else
                            AppDatabase.getInstance(app).recordDao().getRecordEntityById(id)?.apply {
                                image = ""
                            }?.let { AppDatabase.getInstance(app).recordDao().updateRecord(it) }
                        callback?.invoke()
                    }
                }
            }
    }

    fun incrementDate(step: Int) {
        // Moves the date by step units of the current mode, defaulting to MONTH when no mode is
        // set. The new date re-triggers every query.
        date = DateUtil.incrementDate(_date.value ?: DateUtil.getDate(), step, _mode.value ?: DataUtil.DateMode.MONTH)
    }

    fun setBookId(bookId: String) {
        // Equal values are ignored here and in the setters below, so the switchMap queries are not
        // restarted for no change.
        if (_bookId.value?.let { it == bookId } == true) return
        _bookId.value = bookId
    }

    fun setShowCurrency(showCurrency: Int) {
        if (this.showCurrency.value?.let { it == showCurrency } == true) return
        this.showCurrency.value = showCurrency
    }

    fun setShowSubcategory(showSubcategory: Int) {
        if (this.showSubcategory.value?.let { it == showSubcategory } == true) return
        this.showSubcategory.value = showSubcategory
    }

    fun setAmountStyle(amountStyle: Int) {
        if (this.amountStyle.value?.let { it == amountStyle } == true) return
        this.amountStyle.value = amountStyle
    }

    fun setDayOfWeek(dayOfWeek: Int) {
        if (_dayOfWeek.value?.let { it == dayOfWeek } == true) return
        _dayOfWeek.value = dayOfWeek
    }

    fun setDayOfMonth(dayOfMonth: Int) {
        if (_dayOfMonth.value?.let { it == dayOfMonth } == true) return
        _dayOfMonth.value = dayOfMonth
    }

    /**
     * When both period settings exist, the year is taken from the MONTH period's start. A date
     * inside a period that began in the previous year therefore reports that earlier year. YEAR
     * mode keeps the date's own year.
     */
    fun getYear(): Int {
        return Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.SUNDAY
            // Matches getMonth: with both period settings present, use the period start. A YEAR
            // period is the calendar year, so there the date's own year is kept.
            val week = _dayOfWeek.value
            val month = _dayOfMonth.value
            time = if (week != null && month != null && _mode.value != DataUtil.DateMode.YEAR)
                DateUtil.getStartDate(DataUtil.DateMode.MONTH, date, week, month)
            else date
        }.get(Calendar.YEAR)
    }

    /**
     * Month and day are kept, and Calendar's lenient default can roll them over. For example, 29
     * February set to a non-leap year becomes 1 March.
     */
    fun setYear(year: Int) {
        date = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.SUNDAY
            time = date
            set(Calendar.YEAR, year)
        }.time
    }

    /**
     * `month` is 0-based, as Calendar.MONTH is. If a month setting exists, the day becomes that
     * setting plus one, so 14 gives the 15th. Without it, the old day is kept and may overflow: 31
     * January moved to month 1 becomes early March.
     */
    fun setYearMonth(year: Int, month: Int) {
        date = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.SUNDAY
            time = date
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            _dayOfMonth.value?.let { set(Calendar.DAY_OF_MONTH, it + 1) }
        }.time
    }

    /**
     * Returns the 0-based month of the MONTH period's start when both settings are set, and the
     * date's own month otherwise. Unlike getYear, it has no exception for YEAR mode.
     */
    fun getMonth(): Int {
        return Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.SUNDAY
            _dayOfWeek.value?.also { week ->
                _dayOfMonth.value?.also { month ->
                    time = DateUtil.getStartDate(DataUtil.DateMode.MONTH, date, week, month)
                } ?: run {
                    time = date
                }
            } ?: run {
                time = date
            }
        }.get(Calendar.MONTH)
    }

}
