/*
 * Backs a screen for one transfer record, found by the nullable id. Database queries expose the
 * record and its bookmark status as LiveData, and the currency-symbol and subcategory flags are
 * read once from preferences. Bookmarking either toggles an existing bookmark row or inserts a new
 * one. Deleting gives the transfer status 1 and clears its local and remote image. Both writes
 * then stamp DATA_UPDATE_TIMESTAMP. Share text is built from whatever record value the LiveData
 * holds at that moment.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BookmarkEntity
import com.pelvato.moneyledgers.database.pojo.Record
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.DateUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class TransferViewModel(val app: Application, val id: String?) : AndroidViewModel(app) {

    /**
     * With a null id both queries run with an empty string in its place.
     */
    private val bookmarkStatus: LiveData<Int> = AppDatabase.getInstance(app).recordDao().getBookmarkWithId(id?: "")

    val record: LiveData<Record> = AppDatabase.getInstance(app).recordDao().getTransferWithId(id?: "")

    val isBookmark: LiveData<Int> get() {
        return bookmarkStatus
    }

    var showSymbol = true
    var showSubcategory = true

    /**
     * Both flags stay true until this coroutine reads the preferences. A stored 1 shows the item,
     * and any other value hides it.
     */
    init {
        viewModelScope.launch {
            showSymbol = PrefUtil.getInstance(app).getIntFlow("SHOW_CURRENCY").first() == 1
            showSubcategory = PrefUtil.getInstance(app).getIntFlow("SHOW_SUBCATEGORY").first() == 1
        }
    }

    /**
     * The callback gets true when an existing bookmark ends at status 0 and also when a new
     * bookmark is inserted. It gets false only when a status goes from 0 to 1.
     */
    fun bookmarkRecord(callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            // A null id returns before any write, so neither the callback nor the timestamp update
            // runs.
            if (id == null) return@launch
            val bookmark = AppDatabase.getInstance(app).recordDao().getBookmarkById(id)
            if (bookmark != null) {
                // Toggle the bookmark between status 0 and 1
                bookmark.status = if (bookmark.status == 0) {
                    1
                } else {
                    0
                }
                bookmark.lastUpdate = Date().time
                AppDatabase.getInstance(app).recordDao().updateBookmark(bookmark)
                callback(bookmark.status == 0)
            } else {
                AppDatabase.getInstance(app).recordDao().insertBookmark(BookmarkEntity(id))
                callback(true)
            }
            // Runs after either branch's write, in the same coroutine.
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    fun getShareContent(): String {
        // Returns an empty string while the LiveData holds no record yet.
        val record = this.record.value ?: return ""
        val builder = StringBuilder()
        builder.append("${ConvertUtil.getStringLocal(app, R.string.from)}: ")
        builder.append("${record.bookName} • ")
        // The currency symbol is found by using bookCurrency as a position in the currency list.
        // Only the source amount passes true as the third argument.
        builder.append(ConvertUtil.toAmount(record.amount, DataUtil.getCurrenciesList()[record.bookCurrency].symbol, true))
        builder.append("\n")
        builder.append("${ConvertUtil.getStringLocal(app, R.string.to)}: ")
        builder.append("${record.receiveBookName} • ")
        builder.append(ConvertUtil.toAmount(record.receiveAmount, DataUtil.getCurrenciesList()[record.receiveBookCurrency].symbol))
        builder.append("\n")
        builder.append("${ConvertUtil.getStringLocal(app, R.string.type)}: ")
        builder.append(ConvertUtil.getStringLocal(app, R.string.transfer))
        builder.append("\n")
        builder.append("${ConvertUtil.getStringLocal(app, R.string.date)}: ")
        builder.append(DateUtil.formatDate(ConvertUtil.toDate(record.date), "EEEE, dd MMMM yyyy"))
        builder.append("\n")
        if (record.memo.isNotEmpty()) {
            builder.append("${ConvertUtil.getStringLocal(app, R.string.description)}: ")
            builder.append(record.memo)
            builder.append("\n")
        }
        // The fee is shown only when positive, in the source book's currency.
        if (record.fee > 0) {
            builder.append("${ConvertUtil.getStringLocal(app, R.string.transfer_fee)}: ")
            builder.append(ConvertUtil.toAmount(record.fee, DataUtil.getCurrenciesList()[record.bookCurrency].symbol))
            builder.append("\n")
        }
        // Only location is checked, and address is appended after " - " even when it is empty.
        if (record.location.isNotEmpty()) {
            builder.append("${ConvertUtil.getStringLocal(app, R.string.location)}: ")
            builder.append("${record.location} - ${record.address}")
            builder.append("\n")
        }
        if (record.note.isNotEmpty()) {
            builder.append("${ConvertUtil.getStringLocal(app, R.string.note)}: ")
            builder.append(record.note)
            builder.append("\n")
        }
        return builder.toString()
    }

    fun deleteRecord() {
        // This scope is not the ViewModel's, so the work is not cancelled when the ViewModel is
        // cleared.
        CoroutineScope(Dispatchers.IO).launch {
            val db = AppDatabase.getInstance(app)
            if (id == null) return@launch
            val record = db.recordDao().getTransferEntityById(id)

            if (record != null) {
                record.lastUpdate = Date().time
                // The row is kept and updated with status 1 rather than removed.
                record.status = 1

                // The path is cleared so the row saved below no longer points at the deleted file.
                if (record.localImage.isNotEmpty()) {
                    val file = File(record.localImage)
                    file.delete()
                    record.localImage = ""
                }

                if (record.image.isNotEmpty()) {
                    // The storage delete is asynchronous, so the update below still saves the old
                    // image URL. The field is cleared later by deleteImage.
                    deleteImage(record.id, record.image)
                }

                db.recordDao().updateTransfer(record)
            }

            // Written even when no transfer matched the id.
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    /**
     * Only on a successful storage delete does this re-read the transfer by id and save it with an
     * empty image. On failure the URL stays in the row.
     */
    private fun deleteImage(id: String, path: String) {
        Firebase.storage.getReferenceFromUrl(path).delete()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    CoroutineScope(Dispatchers.IO).launch {
                        val transfer = AppDatabase.getInstance(app).recordDao().getTransferEntityById(id)
                        if (transfer != null) {
                            transfer.image = ""
                            AppDatabase.getInstance(app).recordDao().updateTransfer(transfer)
                        }
                    }
                }
            }
    }
}
