/*
 * Tracks a selected ledger id and exposes the recurring entries for it, plus display preferences,
 * to the UI. The selected id flows from _bookId into bookSource, then _recurring, and is finally
 * paired with the DAY_OF_WEEK preference in recurring. The init block seeds the id once from the
 * stored BOOK_ID, and updateBookId re-reads it later. Other methods mark entries deleted or write
 * a chosen book or group into preferences and post HomeSwitchLedgerEvent.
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
import com.pelvato.moneyledgers.database.pojo.BookSource
import com.pelvato.moneyledgers.database.pojo.HomeSwitchLedgerEvent
import com.pelvato.moneyledgers.database.pojo.Recurring
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.util.PrefUtil
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import org.greenrobot.eventbus.EventBus

class RecurringViewModel(
    val app: Application,
) : AndroidViewModel(app) {

    /**
     * Has no value until setLedgerId runs, so getLedgerId reports "" until then and nothing
     * downstream queries.
     */
    private val _bookId = MutableLiveData<String>()
    private val _mode = MutableLiveData(0)
    private val _dayOfWeek = PrefUtil.getInstance(app).getIntFlow("DAY_OF_WEEK").asLiveData()
    val showSubcategory = PrefUtil.getInstance(app).getIntFlow("SHOW_SUBCATEGORY").asLiveData()
    val showCurrency = PrefUtil.getInstance(app).getIntFlow("SHOW_CURRENCY").asLiveData()

    val mode: LiveData<Int>
        get() = _mode
    
    // "ALL_LEDGER" has no book source; recurring entries of every ledger are shown then
    val bookSource: LiveData<BookSource?> = _bookId.switchMap { bookId ->
        if (bookId != "ALL_LEDGER") {
            AppDatabase.getInstance(app)
                .bookDao()
                .getBookSource(bookId)
        } else {
            MutableLiveData<BookSource?>(null)
        }
    }

    /**
     * A null source runs the unfiltered getRecurring query, otherwise only the ledgers in
     * source.idsList are read; switchMap drops the previous query whenever the source changes.
     */
    private val _recurring: LiveData<List<Recurring>> = bookSource.switchMap { source ->
        val db = AppDatabase.getInstance(app)
        if (source != null) {
            db.recurringDao().getRecurringWithLedgerIds(source.idsList)
        } else {
            db.recurringDao().getRecurring()
        }
    }

    /**
     * Stays null until both the recurring list and the DAY_OF_WEEK preference have produced a
     * value, so observers should ignore null rather than treat it as an empty list.
     */
    val recurring: LiveData<Pair<List<Recurring>, Int>?> = DoubleTrigger(_recurring, _dayOfWeek).let {
        it.map { data ->
            if (data.first != null && data.second != null) {
                Pair(data.first ?: listOf(), data.second ?: 1)
            } else {
                null
            }
        }
    }

    init {
        // viewModelScope runs on the main thread, which setLedgerId needs because it assigns
        // LiveData.value directly.
        viewModelScope.launch {
            PrefUtil.getInstance(app).getStringFlow("BOOK_ID").first().also {
                setLedgerId(it)
            }
        }
    }

    fun getLedgerId(): String {
        return _bookId.value ?: ""
    }

    fun setLedgerId(id: String) {
        // Skipping an equal id avoids retriggering the switchMap chain and its database queries;
        // for example, calling setLedgerId("") before any id is set does nothing, since
        // getLedgerId already returns "".
        if (getLedgerId() != id) {
            _bookId.value = id
        }
    }

    fun setMode(mode: Int) {
        _mode.value = mode
    }

    // Marks the recurring entry deleted (status 1); with clear, also removes the records it generated
    fun deleteRecord(id: String, clear: Boolean) {
        viewModelScope.launch {
            AppDatabase.getInstance(app).also { db ->
                db.recurringDao().getRecurringEntityById(id).also { rec ->
                    val recordId = rec.recordId
                    rec.lastUpdate = Date().time
                    rec.status = 1
                    db.recurringDao().updateRecurring(rec)
                    // The id followed by % is a prefix pattern, so every generated row whose id
                    // starts with recordId is removed; type 2 goes to the transfer deletion and
                    // all other types to records.
                    if (clear) when (rec.type) {
                        2 -> db.recurringDao().deleteRecurringTransfer("$recordId%", System.currentTimeMillis())
                        else -> db.recurringDao().deleteRecurringRecord("$recordId%", System.currentTimeMillis())
                    }
                }
            }
            // Written after the database changes, and also when clear is false.
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    fun setBookInPref(id: String) {
        // Launched in its own IO scope rather than viewModelScope, so it is not cancelled when the
        // ViewModel is cleared; an unknown id returns before any preference is written.
        CoroutineScope(Dispatchers.IO).launch {
            (AppDatabase.getInstance(app).bookDao().getBookEntityById(id) ?: return@launch).also { e ->
                PrefUtil.getInstance(app).putString("BOOK_ID", e.id)
                PrefUtil.getInstance(app).putInt("BOOK_COLOR", e.color)
                PrefUtil.getInstance(app).putInt("BOOK_STYLE", e.style)
                PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", e.currency)
                // Posted on the main thread and only after all four preferences are stored, so
                // receivers read the new book.
                withContext(Dispatchers.Main) {
                    EventBus.getDefault().post(HomeSwitchLedgerEvent())
                }
            }
        }
    }

    /**
     * Same as setBookInPref, but the values come from a book group looked up by id.
     */
    fun setGroupInPref(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            (AppDatabase.getInstance(app).bookDao().getBookGroupEntityById(id) ?: return@launch).also { g ->
                PrefUtil.getInstance(app).putString("BOOK_ID", g.id)
                PrefUtil.getInstance(app).putInt("BOOK_COLOR", g.color)
                PrefUtil.getInstance(app).putInt("BOOK_STYLE", g.style)
                PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", g.currency)
                withContext(Dispatchers.Main) {
                    EventBus.getDefault().post(HomeSwitchLedgerEvent())
                }
            }
        }
    }

    fun updateBookId() {
        // While all ledgers are shown the stored BOOK_ID is not applied, so that view is kept;
        // otherwise the stored id is read on IO and applied on the main thread.
        if (getLedgerId() != "ALL_LEDGER") {
            CoroutineScope(Dispatchers.IO).launch {
                PrefUtil.getInstance(app).getStringFlow("BOOK_ID").first().also { bookId ->
                    withContext(Dispatchers.Main) {
                        setLedgerId(bookId)
                    }
                }
            }
        }
    }
}
