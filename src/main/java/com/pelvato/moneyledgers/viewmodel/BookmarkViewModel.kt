/*
 * ViewModel for a bookmarked-records screen. It holds the current ledger id, turns it into a book
 * source, and exposes the bookmarked records for that source, or all bookmarks if there is no
 * source. The ledger id is read once from the "BOOK_ID" preference, and any later change re-runs
 * both switchMap chains. Deleting a record and toggling a bookmark change status fields in place
 * and then bump "DATA_UPDATE_TIMESTAMP". Remote images are deleted from Firebase Storage, and the
 * record's image field is cleared only once that succeeds.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BookmarkEntity
import com.pelvato.moneyledgers.database.pojo.BookSource
import com.pelvato.moneyledgers.database.pojo.HomeSwitchLedgerEvent
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.util.PrefUtil

import java.io.File
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class BookmarkViewModel(val app: Application) : AndroidViewModel(app) {
    private val bookId = MutableLiveData<String>()

    /**
     * Reads "" until a value is set. The setter ignores an id equal to the current one, so
     * bookSource and list do not reload. Setting "" before any value exists is also ignored.
     */
    var ledgerId: String
        get() = bookId.value ?: ""
        set(id: String) {
            if (ledgerId != id)
                bookId.value = id
        }

    init {
        viewModelScope.launch {
            // Takes only the first emission of the preference flow, so later changes to BOOK_ID do
            // not reach ledgerId. viewModelScope runs on the main dispatcher, which is why the
            // setter may assign bookId.value directly.
            ledgerId = PrefUtil.getInstance(app).getStringFlow("BOOK_ID").first()
        }
    }

    /**
     * asLiveData collects the preference flow only while these values have an active observer.
     */
    val showCurrency = PrefUtil.getInstance(app).getIntFlow("SHOW_CURRENCY").asLiveData()
    val showSubcategory = PrefUtil.getInstance(app).getIntFlow("SHOW_SUBCATEGORY").asLiveData()

    // "ALL_LEDGER" has no book source, so the list falls back to all bookmarks
    val bookSource: LiveData<BookSource?> = bookId.switchMap {
        if (it != "ALL_LEDGER")
            AppDatabase.getInstance(app).bookDao().getBookSource(it)
        else
            MutableLiveData(null)
    }

    val list: LiveData<List<Record>> = bookSource.switchMap { source ->
        if (source != null) {
            // If the DAO returns null for this id list, control falls through and the list shows
            // all bookmarks.
            AppDatabase.getInstance(app).bookmarkDao().getBookmarkRecordWithLedgerIds(source.idsList)?.let { return@switchMap it }
        }
        AppDatabase.getInstance(app).bookmarkDao().getBookmarkRecord()
    }

    /**
     * Deletion keeps the row. It sets status to 1 and stamps lastUpdate. The local image file is
     * deleted and its path cleared before saving, so the stored row never points at a removed
     * file.
     */
    fun deleteRecord(id: String, isTransfer: Boolean) {
        viewModelScope.launch {
            val database = AppDatabase.getInstance(app)
            val recordDao = database.recordDao()
            if (isTransfer) {
                val res = recordDao.getTransferEntityById(id) ?: return@launch
                res.lastUpdate = Date().time
                res.status = 1
                if (res.localImage.isNotEmpty()) {
                    File(res.localImage).delete()
                    res.localImage = ""
                }
                if (res.image.isNotEmpty())
                    // deleteImage works asynchronously. The image field is cleared later in a
                    // separate update, and only if the remote deletion succeeds.
                    deleteImage(res.id, res.image, true)
                recordDao.updateTransfer(res)
            } else {
                val res = recordDao.getRecordEntityById(id) ?: return@launch
                res.lastUpdate = Date().time
                res.status = 1
                if (res.localImage.isNotEmpty()) {
                    File(res.localImage).delete()
                    res.localImage = ""
                }
                if (res.image.isNotEmpty())
                    deleteImage(res.id, res.image, false)
                recordDao.updateRecord(res)
            }
            // Both branches reach this point, but an id with no matching row returns early and
            // leaves the timestamp unchanged.
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    /**
     * The callback runs on an IO thread, only after a successful delete and the row update. If the
     * delete fails, nothing happens and the image field keeps its URL.
     */
    private fun deleteImage(recordId: String, imagePath: String, isTransfer: Boolean, callback: (() -> Unit)? = null) {
        Firebase.storage.getReferenceFromUrl(imagePath).delete().addOnCompleteListener {
            if (it.isSuccessful) {
                // Uses its own IO scope instead of viewModelScope, so the row update still runs if
                // the ViewModel is cleared before Storage replies.
                CoroutineScope(Dispatchers.IO).launch {
                    if (!isTransfer) {
                        AppDatabase.getInstance(getApplication<Application>()).recordDao().getRecordEntityById(recordId)?.let { record ->
                            record.image = ""
                            AppDatabase.getInstance(getApplication<Application>()).recordDao().updateRecord(record)
                        }
                    } else {
                        AppDatabase.getInstance(getApplication<Application>()).recordDao().getTransferEntityById(recordId)?.let { record ->
                            record.image = ""
                            AppDatabase.getInstance(getApplication<Application>()).recordDao().updateTransfer(record)
                        }
                    }
                    callback?.invoke()
                }
            }
        }
    }

    fun bookmarkRecord(id: String) {
        viewModelScope.launch {
            val database = AppDatabase.getInstance(app)
            val recordDao = database.recordDao()
            val res = recordDao.getBookmarkById(id)
            if (res == null) {
                recordDao.insertBookmark(BookmarkEntity(id))
            } else {
                // Toggles the status: 0 becomes 1, and any other value, for example 2, becomes 0.
                // A first-time bookmark is inserted instead, with BookmarkEntity's defaults.
                res.status = if (res.status != 0) 0 else 1
                res.lastUpdate = Date().time
                recordDao.updateBookmark(res)
            }
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    /**
     * Copies the book's id, color, style and currency into preferences. HomeSwitchLedgerEvent is
     * posted on the main thread, and only if the book exists.
     */
    fun setBookInPref(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val book = AppDatabase.getInstance(app).bookDao().getBookEntityById(id)
            if (book != null) {
                PrefUtil.getInstance(app).let {
                    it.putString("BOOK_ID", book.id)
                    it.putInt("BOOK_COLOR", book.color)
                    it.putInt("BOOK_STYLE", book.style)
                    it.putInt("BOOK_CURRENCY", book.currency)
                }
                withContext(Dispatchers.Main) {
                    EventBus.getDefault().post(HomeSwitchLedgerEvent())
                }
            }
        }
    }

    /**
     * Group settings go under the same "BOOK_ID" and book keys as setBookInPref, so whichever of
     * the two runs last decides the stored values.
     */
    fun setGroupInPref(id: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val bookGroup = AppDatabase.getInstance(app).bookDao().getBookGroupEntityById(id)
            if (bookGroup != null) {
                PrefUtil.getInstance(app).let {
                    it.putString("BOOK_ID", bookGroup.id)
                    it.putInt("BOOK_COLOR", bookGroup.color)
                    it.putInt("BOOK_STYLE", bookGroup.style)
                    it.putInt("BOOK_CURRENCY", bookGroup.currency)
                }
                withContext(Dispatchers.Main) {
                    EventBus.getDefault().post(HomeSwitchLedgerEvent())
                }
            }
        }
    }
}
