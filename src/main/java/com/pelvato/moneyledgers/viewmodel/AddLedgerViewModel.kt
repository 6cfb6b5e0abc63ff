/*
 * Backs the screen for creating or editing a ledger (a book record) by holding the chosen color,
 * style and currency indexes as LiveData. A null id means a new ledger: the currency is preset
 * from the most recent currency. A non-null id means the stored book's values are loaded into the
 * three indexes. saveLedger writes the current indexes either as a new book or onto the existing
 * one, then stamps DATA_UPDATE_TIMESTAMP in preferences.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.util.PrefUtil
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AddLedgerViewModel(val app: Application, val id: String?): AndroidViewModel(app) {
    private val _colorIndex = MutableLiveData(0)
    val colorIndex: LiveData<Int> = _colorIndex

    private val _styleIndex = MutableLiveData(0)
    val styleIndex: LiveData<Int> = _styleIndex

    private val _currencyIndex = MutableLiveData(0)
    val currencyIndex: LiveData<Int> = _currencyIndex

    /**
     * Both flags become true only when an existing book is loaded, and nothing in this class sets
     * them back to false.
     */
    var shouldScrollColor = false
    var shouldScrollStyle = false

    init {
        viewModelScope.launch {
            if (id != null) {
                val book = AppDatabase.getInstance(getApplication()).bookDao().getBookEntityById(id)
                book?.apply {
                    shouldScrollColor = true
                    shouldScrollStyle = true
                    // Inside apply, color, currency and style are read from the loaded book, while
                    // the setters update this ViewModel's LiveData.
                    setColor(color)
                    setCurrency(currency)
                    setStyle(style)
                }
            } else {
                // Only the first recent currency is used; an empty result leaves the currency
                // index at 0.
                val currency = AppDatabase.getInstance(app).currencyDao().getRecentCurrency()
                if (currency.isNotEmpty()) {
                    setCurrency(currency[0])
                }
            }
        }
    }

    fun setColor(index: Int) {
        _colorIndex.value = index
    }

    fun setStyle(index: Int) {
        _styleIndex.value = index
    }

    fun setCurrency(index: Int) {
        _currencyIndex.value = index
    }

    fun saveLedger(name: String) {
        if (id == null) {
            addLedger(name)
            return
        }
        editLedger(id, name)
    }

    private fun editLedger(id: String, name: String) {
        // Missing index values fall back to color 0, style 0 and currency 1, which differs from
        // the initial currency value of 0.
        CoroutineScope(Dispatchers.IO).launch {
            val database = AppDatabase.getInstance(getApplication())
            val dao = database.bookDao()
            dao.getBookEntityById(id)?.let {
                it.color = _colorIndex.value ?: 0
                it.style = _styleIndex.value ?: 0
                it.currency = _currencyIndex.value ?: 1
                it.lastUpdate = Date().time
                it.name = name

                database.bookDao().updateBook(it)

                // Preferences are only touched when this book is the currently selected one, so
                // the selected book's cached settings stay in step.
                setBookInPref(it.id, it.style, it.color, it.currency)
            }

            // The timestamp is written even when no book with this id was found.
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    private fun addLedger(name: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val database = AppDatabase.getInstance(getApplication())
            val dao = database.bookDao()
            // The new book receives one less than the last index, so a last index of 0 or null
            // gives -1, placing it before the existing books.
            val index = dao.getBookLastIndex() ?: 0

            database.bookDao().insertBook(
                BookEntity(
                    name,
                    _styleIndex.value ?: 0,
                    _colorIndex.value ?: 0,
                    _currencyIndex.value ?: 1,
                    index - 1
                )
            )

            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
         }
    }

    // Updates the stored book settings only when the edited book is the currently selected one
    private suspend fun setBookInPref(id: String, style: Int, color: Int, currency: Int) {
        // Only the current value of BOOK_ID is read, via the flow's first emission.
        val bookId = PrefUtil.getInstance(app).getStringFlow("BOOK_ID").first()

        if (bookId != id) {
            return
        }

        PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", currency)
        PrefUtil.getInstance(app).putInt("BOOK_COLOR", color)
        PrefUtil.getInstance(app).putInt("BOOK_STYLE", style)
    }
}
