/*
 * Holds the state for a yearly balance view: the selected date, the chosen book id, and the
 * starting balance, ending balance, per-month list and statistics derived from them. A book id
 * change re-queries the book source, from which the currency, color and display symbol are
 * derived; `data` packs the date, the source's id list and the currency into one Triple.
 * getBalances takes those values, queries the balance DAO on IO, and publishes the four results on
 * the main thread. bookId is seeded once from the stored preference at init, and the two pref
 * setters write a selection back and post an event.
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
import com.pelvato.moneyledgers.database.pojo.BalanceStatistic
import com.pelvato.moneyledgers.database.pojo.BalanceSummary
import com.pelvato.moneyledgers.database.pojo.BookSource
import com.pelvato.moneyledgers.database.pojo.HomeSwitchLedgerEvent
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.TripleTrigger
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DataUtil.DateMode
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import org.greenrobot.eventbus.EventBus

class BalanceViewModel(val app: Application) : AndroidViewModel(app) {

    private val _stats = MutableLiveData<List<BalanceStatistic>>()
    val stats: LiveData<List<BalanceStatistic>>
        get() = _stats

    private val _list = MutableLiveData<List<BalanceSummary>>()
    val list: LiveData<List<BalanceSummary>>
        get() = _list

    private val _startingBalance = MutableLiveData<Long>()
    val startingBalance: LiveData<Long>
        get() = _startingBalance

    private val _endingBalance = MutableLiveData<Long>()
    val endingBalance: LiveData<Long>
        get() = _endingBalance

    private val _date = MutableLiveData(Date())

    private val _bookId = MutableLiveData<String>()

    fun setStats(stats: List<BalanceStatistic>) {
        this._stats.value = stats
    }

    fun setList(list: List<BalanceSummary>) {
        this._list.value = list
    }

    fun setStartingBalance(balance: Long) {
        this._startingBalance.value = balance
    }

    fun setEndingBalance(balance: Long) {
        this._endingBalance.value = balance
    }

    var date: Date
        get() = _date.value ?: Date()
        set(value) {
            this._date.value = value
        }

    var bookId:String
        get() = _bookId.value ?: ""
        set(id) {
            // Equal ids are ignored, so setting the same book again does not re-trigger the
            // switchMap query below.
            if(this.bookId != id){
                this._bookId.value = id
            }
        }

    /**
     * switchMap swaps to the DAO's LiveData for each new id, so only the current book's source is
     * observed.
     */
    val bookSource: LiveData<BookSource?> = _bookId.switchMap { id->
        AppDatabase.getInstance(app).bookDao().getBookSource(id)
    }

    val bookCurrency = bookSource.map { it?.currency }

    val bookColor = bookSource.map { it?.color }

    /**
     * The symbol is empty until both the currency and the SHOW_CURRENCY option are known, and also
     * when the option is 0; otherwise the currency int is used as an index into currenciesList, so
     * it must be a valid index there.
     */
    val symbol = DoubleTrigger(bookCurrency, PrefUtil.getInstance(app).getIntFlow("SHOW_CURRENCY").asLiveData()).map {
        val (currency, option) = it
        if(currency != null && option != null){
            return@map if(option == 0){
                ""
            }else{
                DataUtil.currenciesList[currency].symbol
            }
        }
        return@map ""
    }

    /**
     * Each combined value becomes (date, the source's idsList or null when there is no source,
     * currency).
     */
    val data = TripleTrigger(_date,bookSource, bookCurrency)
        .map { (d,s,c)->
            return@map Triple(d,s?.idsList,c)
        }

    init {
        viewModelScope.launch {
            // first() reads the stored id once; later preference changes do not update bookId
            // through this path.
            bookId = PrefUtil.getInstance(app).getStringFlow("BOOK_ID").first()
        }
    }

    fun incrementDate(step: Int) {
        // Moves the selected date by whole years: a step of -1 goes to the previous year.
        this.date = DateUtil.incrementDate(this.date, step, DateMode.YEAR)
    }

    fun setBookInPref(id: String) {
        // A new IO scope is used rather than viewModelScope, so the write is not cancelled when
        // this view model is cleared; an unknown id returns early without touching preferences or
        // posting.
        CoroutineScope(Dispatchers.IO).launch {
            val book = AppDatabase.getInstance(app).bookDao().getBookEntityById(id) ?: return@launch

            val pref = PrefUtil.getInstance(app)
            pref.putString("BOOK_ID",book.id)
            pref.putInt("BOOK_COLOR",book.color)
            pref.putInt("BOOK_STYLE",book.style)
            pref.putInt("BOOK_CURRENCY",book.currency)

            withContext(Dispatchers.Main){
                EventBus.getDefault().post(HomeSwitchLedgerEvent())
            }
        }
    }

    fun setGroupInPref(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // Uses the same keys as setBookInPref, so a group's values take the place of the
            // book's under BOOK_ID and the related keys.
            val group = AppDatabase.getInstance(app).bookDao().getBookGroupEntityById(id) ?: return@launch

            val pref = PrefUtil.getInstance(app)
            pref.putString("BOOK_ID", group.id)
            pref.putInt("BOOK_COLOR", group.color)
            pref.putInt("BOOK_STYLE", group.style)
            pref.putInt("BOOK_CURRENCY", group.currency)

            withContext(Dispatchers.Main){
                EventBus.getDefault().post(HomeSwitchLedgerEvent())
            }
        }
    }

    fun getBalances(date: Date, ids: List<String>, currency: Int) {

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val db = AppDatabase.getInstance(app)

                //create initial list
                val list = ArrayList<BalanceSummary>()

                //date setup for year
                var startDate = DateUtil.getStartDate(DateMode.YEAR, date, 1)
                val endDate = DateUtil.getEndDate(DateMode.YEAR, date, 1)

                // getBalance is called with millisecond timestamps; the year's starting balance is
                // read at startDate and its ending balance at endDate.
                val startingBalance = db.balanceDao().getBalance(ids, currency, startDate.time)
                val endingBalance = db.balanceDao().getBalance(ids, currency, endDate.time)
                val stats = db.balanceDao().getBalanceStat(ids, currency, startDate.time, endDate.time)

                // Each pass reads the balance at the current month's start, advances startDate one
                // month and reads again, so each entry's end equals the next entry's start. The
                // loop stops once the advanced date reaches endDate.
                while (endDate > startDate) {
                    val calendar = Calendar.getInstance()
                    calendar.time = startDate
                    // Calendar.MONTH is zero-based, so a January start gives idx 0.
                    val idx = calendar.get(Calendar.MONTH)

                    val start =
                        db.balanceDao().getBalance(ids, currency, startDate.time)

                    startDate = DateUtil.incrementDate(startDate, 1, DateMode.MONTH)
                    val end = db.balanceDao().getBalance(ids, currency, startDate.time)

                    list.add(
                        BalanceSummary(
                            idx,
                            start,
                            end
                        )
                    )
                }

                // The setters assign LiveData.value, which must happen on the main thread.
                withContext(Dispatchers.Main) {
                    setStartingBalance(startingBalance)
                    setEndingBalance(endingBalance)
                    setList(list)
                    setStats(stats)
                }
            }
        }
    }
}
