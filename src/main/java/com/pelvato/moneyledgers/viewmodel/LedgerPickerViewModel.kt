/*
 * Backs a ledger picker screen by exposing ledgers, ledger groups and a summary from the book DAO,
 * plus the current selection and picker mode from preferences, as observable data. Edits run in
 * coroutines and mark rows with new archive or status values and a fresh lastUpdate instead of
 * deleting the ledger or group row. Each edit then writes DATA_UPDATE_TIMESTAMP. If the removed
 * item is the one stored under BOOK_ID, a SwitchLedgerEvent is posted and the default book's id,
 * color, style and currency are written to preferences.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class LedgerPickerViewModel(val app: Application) : AndroidViewModel(app) {

    private val _books = AppDatabase.getInstance(app).bookDao().getBook()
    private val _group = AppDatabase.getInstance(app).bookDao().getBookGroup()
    val combineData = DoubleTrigger(_books, _group)

    val booksSummary = AppDatabase.getInstance(app).bookDao().getBookInfoSummary()

    /**
     * Holds either a book id or a group id, because setGroupInPref writes group.id under the same
     * BOOK_ID key.
     */
    val bookId = PrefUtil.getInstance(app).getStringFlow("BOOK_ID").asLiveData()
    val mode = PrefUtil.getInstance(app).getIntFlow("LEDGER_PICKER_MODE").asLiveData()

    var showCurrency = true

    fun archiveLedger(id:String){
        viewModelScope.launch {
            val dao = AppDatabase.getInstance(app).bookDao()
            dao.getBookEntityById(id)?.also { b->
                b.archive = if(b.archive==0) 1 else 0
                b.lastUpdate = Date().time
                dao.updateBook(b)
            }
            // The timestamp is written even when no book matches the id.
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    fun deleteLedger(id:String,onFailed:()->Unit){
        viewModelScope.launch {
            val dao = AppDatabase.getInstance(app).bookDao()
            // When the DAO reports one ledger or fewer, onFailed runs and the coroutine returns
            // before anything is changed or timestamped.
            if(dao.getNumberOfBook() <= 1){
                onFailed.invoke()
                return@launch
            }
            dao.getBookEntityById(id)?.also { b->
                b.status = 1
                b.lastUpdate = Date().time
                dao.updateBook(b)
                // Each group linked to this book gets a new lastUpdate. This must happen before
                // the link rows are deleted below, since these group ids are read from those
                // links.
                dao.fetchBookGroupIdByBookId(id).map{
                    dao.getBookGroupEntityById(it)?.also { g->
                        g.lastUpdate = Date().time
                        dao.updateBookGroup(g)
                    }
                }
                dao.deleteBookGroupBookByBookId(id)

                // first() takes the selection stored at this moment, so the switch only happens if
                // the deleted book is the active one.
                if(PrefUtil.getInstance(app).getStringFlow("BOOK_ID").first() == id){
                    EventBus.getDefault().post(SwitchLedgerEvent())
                    // A default book must exist here; a null result throws from the !! below.
                    val defaultBook = dao.getDefaultBook()
                    // switch to the default book
                    setBookInPref(defaultBook!!)
                }
            }
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    fun deleteGroup(id:String){
        viewModelScope.launch {
            val dao = AppDatabase.getInstance(app).bookDao()

            // Link rows are removed before the group is looked up, so they go even if no group
            // entity matches the id.
            dao.deleteBookGroupBookByGroupId(id)

            dao.getBookGroupEntityById(id)?.also { g->
                g.status = 1
                g.lastUpdate = Date().time
                dao.updateBookGroup(g)

                // Group ids are compared with BOOK_ID because a selected group is stored under
                // that key.
                if(id == PrefUtil.getInstance(app).getStringFlow("BOOK_ID").first()){
                    EventBus.getDefault().post(SwitchLedgerEvent())
                    val defaultBook = dao.getDefaultBook()
                    // switch to the default book
                    setBookInPref(defaultBook!!)
                }
            }

            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    fun toggleMode(){
        viewModelScope.launch {
            // Any stored mode other than 1 becomes 1, and 1 becomes 0.
            val currentMode = PrefUtil.getInstance(app).getIntFlow("LEDGER_PICKER_MODE").first()
            PrefUtil.getInstance(app).putInt("LEDGER_PICKER_MODE",if(currentMode==1) 0 else 1)
        }
    }

    private fun setBookInPref(book: BookEntity){
        // Runs in a new IO scope instead of viewModelScope, so these writes are not cancelled when
        // the ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            PrefUtil.getInstance(app).putString("BOOK_ID", book.id)
            PrefUtil.getInstance(app).putInt("BOOK_COLOR",book.color)
            PrefUtil.getInstance(app).putInt("BOOK_STYLE",book.style)
            PrefUtil.getInstance(app).putInt("BOOK_CURRENCY",book.currency)
        }
    }

    /**
     * Passes true to the callback on the main thread when a default book group exists, and false
     * otherwise.
     */
    fun needExtraVerificationToCreateGroup(verification:(Boolean)->Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val dao = AppDatabase.getInstance(getApplication()).bookDao()
            if (dao.getDefaultBookGroup() != null) {
                withContext(Dispatchers.Main) {
                    verification.invoke(true)
                }
            } else {
                withContext(Dispatchers.Main) {
                    verification.invoke(false)
                }
            }
        }
    }

    fun setBookInPref(book: Book){
        CoroutineScope(Dispatchers.IO).launch {
            PrefUtil.getInstance(app).putString("BOOK_ID", book.id)
            PrefUtil.getInstance(app).putInt("BOOK_COLOR",book.color)
            PrefUtil.getInstance(app).putInt("BOOK_STYLE",book.style)
            PrefUtil.getInstance(app).putInt("BOOK_CURRENCY",book.currency)
        }
    }

    /**
     * Writes the group's values under the same four keys used for a book, replacing any selected
     * book.
     */
    fun setGroupInPref(group: BookGroup){
        CoroutineScope(Dispatchers.IO).launch {
            PrefUtil.getInstance(app).putString("BOOK_ID", group.id)
            PrefUtil.getInstance(app).putInt("BOOK_COLOR",group.color)
            PrefUtil.getInstance(app).putInt("BOOK_STYLE",group.style)
            PrefUtil.getInstance(app).putInt("BOOK_CURRENCY",group.currency)
        }
    }
}
