/*
 * Backs a screen that creates or edits a ledger group. It holds the group's name, color, style and
 * currency indexes and its chosen ledger ids as LiveData, and loads them from the database when an
 * id is given. Saving inserts or updates depending on whether id is null. Both save paths write
 * one group-book link row per chosen ledger id and stamp DATA_UPDATE_TIMESTAMP in preferences.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BookGroupBookEntity
import com.pelvato.moneyledgers.database.entity.BookGroupEntity
import com.pelvato.moneyledgers.database.pojo.Book
import com.pelvato.moneyledgers.util.PrefUtil
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AddLedgerGroupViewModel(val app: Application, val id: String?) : AndroidViewModel(app) {

    /**
     * Private mutable holders; the screen reads them through the read-only LiveData getters below
     * and changes them only through the setters.
     */
    private val _name = MutableLiveData("")
    private val _colorIndex = MutableLiveData(0)
    private val _styleIndex = MutableLiveData(0)
    private val _currencyIndex = MutableLiveData(0)
    private val _ledgerIds = MutableLiveData<List<String>>(ArrayList())

    val name : LiveData<String>
    get() {
        return _name
    }

    val colorIndex : LiveData<Int>
    get() {
        return _colorIndex
    }

    val styleIndex : LiveData<Int>
    get() {
        return _styleIndex
    }

    val currencyIndex : LiveData<Int>
    get() {
        return _currencyIndex
    }

    /**
     * Set to true only when init finds an existing group; it stays false for a new group.
     */
    var shouldScrollColor = false

    /**
     * Each new id list swaps in a fresh getBookByIds query, so any call to setLedgerIds or
     * removeLedgerId refreshes the displayed books.
     */
    val ledger: LiveData<List<Book>> = _ledgerIds.switchMap {
        AppDatabase.getInstance(app).bookDao().getBookByIds(it)
    }

    /**
     * With an id, the fields are filled only if the group row exists, but its linked ledger ids
     * are loaded either way. Without an id, the first recent currency, if any, becomes the
     * default.
     */
    init {
        viewModelScope.launch {
            if (id != null) {
                val group = AppDatabase.getInstance(app).bookDao().getBookGroupEntityById(id)
                if(group != null) {
                    shouldScrollColor = true
                    setName(group.name)
                    setColor(group.color)
                    setCurrency(group.currency)
                    setStyle(group.style)
                }
                val ledgerIds = AppDatabase.getInstance(app).bookDao().fetchBookIdsByBookGroupId(id)
                setLedgerIds(ledgerIds as MutableList<String>)
            } else {
                val recentCurrencies = AppDatabase.getInstance(app).currencyDao().getRecentCurrency()
                if(recentCurrencies.isNotEmpty()){
                    setCurrency(recentCurrencies[0])
                }
            }
        }
    }

    private fun setName(name: String) {
        _name.value = name
    }

    fun setColor(index: Int) {
        _colorIndex.value = index
    }

    fun getColor() : Int{
        return _colorIndex.value ?: 0
    }

    fun setStyle(index: Int) {
        _styleIndex.value = index
    }

    /**
     * Falls back to 1 only when the value is null; the field itself starts at 0.
     */
    fun getStyle() : Int{
        return _styleIndex.value ?: 1
    }

    fun setCurrency(index: Int) {
        _currencyIndex.value = index
    }

    fun getLedgerIds() = _ledgerIds.value as MutableList<String>

    fun setLedgerIds(ids: List<String>) {
        _ledgerIds.value = ids
    }

    /**
     * Edits the current list in place, then sets it again so observers and the switchMap see a new
     * emission. An id that is not present leaves the list as it was but still re-emits.
     */
    fun removeLedgerId(id: String) {
        val ids = getLedgerIds()
        ids.remove(id)
        setLedgerIds(ids)
    }

    fun saveGroup(name: String) {
        if(id == null) {
            addGroup(name)
        } else {
            editGroup(id, name)
        }
    }

    /**
     * Runs in its own IO scope rather than viewModelScope, so the write is not cancelled when the
     * view model is cleared. If the group row is missing, only the timestamp is written.
     */
    private fun editGroup(id: String, name: String) {
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            val bookGroup =
                AppDatabase.getInstance(app).bookDao().getBookGroupEntityById(id)
            if (bookGroup != null) {
                bookGroup.apply {
                    color = getColor()
                    style = getStyle()
                    currency = _currencyIndex.value ?: 1
                    lastUpdate = Date().time
                    this.name = name
                }
                AppDatabase.getInstance(app).bookDao().updateBookGroup(bookGroup)
                // Deletes every existing link for the group before re-inserting the current ids,
                // so ledgers removed on screen lose their link.
                AppDatabase.getInstance(app).bookDao().deleteBookGroupBookByGroupId(id)
                getLedgerIds().forEach {
                    val bookGroupBook = BookGroupBookEntity(it, id)
                    AppDatabase.getInstance(app).bookDao().insertBookGroupBook(bookGroupBook)
                }
                setBookInPref(bookGroup)
            }
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    /**
     * The new group's order number is one below the last index, or -1 when there is none: a last
     * index of 5 gives 4.
     */
    private fun addGroup(name: String) {
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            val lastOrderNo =
                AppDatabase.getInstance(app).bookDao().getBookGroupLastIndex()
            val group =
                BookGroupEntity(name, getStyle(), getColor(), _currencyIndex.value?:1, (lastOrderNo ?: 0) - 1)
            // The id comes from the entity before insert, so the link rows can reference it.
            val bookGroupId = group.id
            AppDatabase.getInstance(app).bookDao().insertBookGroup(group)
            getLedgerIds().forEach {
                val bookGroupBook = BookGroupBookEntity(it, bookGroupId)
                AppDatabase.getInstance(app).bookDao().insertBookGroupBook(bookGroupBook)
            }
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    // Refreshes the stored book settings only when the edited group is the selected book
    private suspend fun setBookInPref(book: BookGroupEntity) {
        // first() reads the current stored BOOK_ID once instead of collecting later changes.
        val bookId = PrefUtil.getInstance(app).getStringFlow("BOOK_ID").first()
        if(bookId != book.id) return

        PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", book.currency)
        PrefUtil.getInstance(app).putInt("BOOK_COLOR", book.color)
        PrefUtil.getInstance(app).putInt("BOOK_STYLE", book.style)
    }
}
