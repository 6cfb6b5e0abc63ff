/*
 * Backs the ledger list screen: it exposes the book and group query results from the book DAO
 * through one DoubleTrigger and applies user edits to ledgers and groups. The edits cover
 * reordering, soft deletion, archiving and a check for a default group. Deleted books and groups
 * are kept as rows with status set to 1 and a fresh lastUpdate; only their group-book link rows
 * are removed. Most writes end by storing the current time under DATA_UPDATE_TIMESTAMP in
 * PrefUtil. If the deleted item matches the stored BOOK_ID, a SwitchLedgerEvent is posted and
 * setBookInPref saves the default book's fields.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.pojo.Book
import com.pelvato.moneyledgers.database.pojo.BookGroup
import com.pelvato.moneyledgers.database.pojo.SwitchLedgerEvent
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.util.PrefUtil
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import org.greenrobot.eventbus.EventBus

class LedgerViewModel(val app: Application) :
    AndroidViewModel(app) {

    private val _books = AppDatabase.getInstance(app).bookDao().getBook()
    private val _group = AppDatabase.getInstance(app).bookDao().getBookGroup()

    /**
     * Built from both DAO queries, so observers of combineData get books and groups together.
     */
    val combineData = DoubleTrigger(_books, _group)

    /**
     * Only when this is true does updateIndex write anything.
     */
    var indexSorted = false
    var stopUpdate = false
    var isVip = false

    /**
     * Indexes are written in reverse of list position: for a three-item list the items get 3, 2
     * and 1, so the first item holds the highest index.
     */
    fun updateIndex(list: List<Any>){
        if(indexSorted){
            stopUpdate = true

            // This runs in its own IO scope, not viewModelScope, so clearing the ViewModel does
            // not cancel the writes.
            CoroutineScope(Dispatchers.IO).launch{
                for((i, item) in list.withIndex()){
                    when (item) {
                        is Book -> { AppDatabase.getInstance(app).bookDao().updateBookIndex(list.size - i, item.id) }
                        is BookGroup ->{AppDatabase.getInstance(app).bookDao().updateBookGroupIndex(list.size - i, item.id) }
                    }
                }
                PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
            }
        }

    }

    fun deleteLedger(id: String, onFailed: () -> Unit) {
        viewModelScope.launch {
            val booksDao = AppDatabase.getInstance(app).bookDao()

            // the last remaining book cannot be deleted
            if (booksDao.getNumberOfBook() > 1) {
                booksDao.getBookEntityById(id)?.let {
                    // Status 1 marks the book as deleted while keeping its row.
                    it.status = 1
                    it.lastUpdate = Date().time
                    booksDao.updateBook(it)

                    // Group ids are read before deleteBookGroupBookByBookId removes the links,
                    // because afterwards this lookup could no longer find them.
                    val groupIds = booksDao.fetchBookGroupIdByBookId(id)
                    for (group in groupIds) {
                        booksDao.getBookGroupEntityById(group)?.let { group ->
                            group.lastUpdate = Date().time
                            booksDao.updateBookGroup(group)
                        }
                    }
                    booksDao.deleteBookGroupBookByBookId(id)

                    // switch to the default book if the deleted one is selected in main screen
                    PrefUtil.getInstance(app).getStringFlow("BOOK_ID").let { bookId ->
                        if (bookId.first() == id) {
                            // The event is posted before the default book is saved to prefs, and
                            // newBook!! throws if getDefaultBook returns null.
                            EventBus.getDefault().post(SwitchLedgerEvent())
                            val newBook = booksDao.getDefaultBook()
                            setBookInPref(newBook!!)
                        }
                    }
                }
                PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
            } else {
                // Reached when one or no books remain, so the last book is never removed.
                onFailed()
            }
        }
    }

    fun deleteGroup(id: String) {
        viewModelScope.launch {
            val booksDao = AppDatabase.getInstance(app).bookDao()

            // Link rows are removed even when no group entity exists for this id; the timestamp
            // below is also written in that case.
            booksDao.deleteBookGroupBookByGroupId(id)
            booksDao.getBookGroupEntityById(id)?.let {
                it.status = 1
                it.lastUpdate = Date().time
                booksDao.updateBookGroup(it)

                // switch to the default book if the deleted group is selected in main screen
                PrefUtil.getInstance(app).getStringFlow("BOOK_ID").let { bookId ->
                    if (id == bookId.first()) {
                        EventBus.getDefault().post(SwitchLedgerEvent())
                        val newBook = booksDao.getDefaultBook()
                        setBookInPref(newBook!!)
                    }
                }
            }
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    fun archiveLedger(id: String) {
        viewModelScope.launch {
            val booksDao = app.let { AppDatabase.getInstance(it).bookDao() }

            booksDao.getBookEntityById(id)?.let {
                // Toggles between 0 and 1; any nonzero value becomes 0.
                it.archive = if (it.archive == 0) 1 else 0
                it.lastUpdate = Date().time
                booksDao.updateBook(it)
            }
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    fun needExtraVerificationToCreateGroup(verification : (Boolean) -> Unit){
        CoroutineScope(Dispatchers.IO).launch{
            val booksDao = app.let { AppDatabase.getInstance(it).bookDao() }

            // The callback gets true only when a default group exists, and it is always invoked on
            // the main thread.
            if(booksDao.getDefaultBookGroup() == null){
                withContext(Dispatchers.Main){
                    verification(false)
                }

            }else{
                withContext(Dispatchers.Main){
                    verification(true)
                }

            }

        }
    }

    /**
     * Stores the book's id, color, style and currency under four separate preference keys.
     */
    private suspend fun setBookInPref(book: BookEntity){
        PrefUtil.getInstance(app).putString("BOOK_ID", book.id)
        PrefUtil.getInstance(app).putInt(
            "BOOK_COLOR",
            book.color
        )
        PrefUtil.getInstance(app).putInt(
            "BOOK_STYLE",
            book.style
        )
        PrefUtil.getInstance(app).putInt(
            "BOOK_CURRENCY",
            book.currency
        )
    }
}
