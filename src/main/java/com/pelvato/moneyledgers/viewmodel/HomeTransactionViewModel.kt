/*
 * Runs the home transaction screen's background work: a monthly exchange-rate refresh, toggling a
 * record's bookmark, and marking a record or transfer as deleted. Each action reads and writes
 * through the AppDatabase and PrefUtil singletons. The bookmark and delete paths write
 * DATA_UPDATE_TIMESTAMP after their database change. Deletion removes a local image file at once,
 * but it empties the stored remote image URL only after the storage delete succeeds, in
 * deleteImage.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BookmarkEntity
import com.pelvato.moneyledgers.helper.NetworkHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class HomeTransactionViewModel(
    val app: Application
) : AndroidViewModel(app) {

    fun getExchangeRate() {
        viewModelScope.launch(Dispatchers.IO) {
            // The stored time marks the last successful refresh. For example, a refresh on 10
            // March sets lastDate to 10 April, so a call on 9 April returns early.
            val ts = PrefUtil.getInstance(app).getLongFlow("RATE_TIMESTAMP_3").first()
            // Rates are refreshed at most once a month
            val lastDate = Calendar.getInstance().apply { time = ConvertUtil.toDate(ts) }
            lastDate.add(Calendar.MONTH, 1)
            val todayDate = Date()
            if (!todayDate.after(lastDate.time)) return@launch
            // Rates only update currencies already in the table, so an empty table ends the work.
            // The timestamp is not written, so a later call tries again.
            if (AppDatabase.getInstance(app).currencyDao()
                    .getCurrency().isEmpty()
            ) return@launch
            if (!NetworkHelper.isNetworkAvailable(app)) return@launch
            try {
                // A null response or any caught exception leaves the timestamp unchanged, so the
                // next call retries.
                val doc = NetworkHelper.getExchangeRequest() ?: return@launch
                NetworkHelper.parseExchangeResponse(doc).forEach {
                    // Codes missing from the table are skipped, and only the rate field of a
                    // matching row is changed.
                    AppDatabase.getInstance(app).currencyDao().getCurrencyByCode(it.code)
                        ?.apply {
                            rate = it.rate
                            AppDatabase.getInstance(app).currencyDao().updateCurrency(this)
                        }
                }
                // The timestamp is written only after every parsed rate has been applied.
                PrefUtil.getInstance(app).putLong("RATE_TIMESTAMP_3", Date().time)
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The first call for an id inserts a BookmarkEntity with only recordId given. Later calls flip
     * status: 0 becomes 1, and any other value becomes 0.
     */
    fun bookmarkRecord(id: String) {
        viewModelScope.launch {
            val bookmark = AppDatabase.getInstance(app).recordDao().getBookmarkById(id)
            if (bookmark == null) {
                AppDatabase.getInstance(app).recordDao().insertBookmark(
                    BookmarkEntity(
                        recordId = id
                    )
                )
            } else {
                bookmark.apply {
                    status = if (status != 0) 0
                    else 1
                    lastUpdate = Date().time
                    AppDatabase.getInstance(app).recordDao().updateBookmark(bookmark)
                }
            }
            PrefUtil.getInstance(app)
                .putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    /**
     * isTransfer picks the transfer or the record table. If no row has this id, nothing is
     * updated, but DATA_UPDATE_TIMESTAMP is still written.
     */
    fun deleteRecord(id: String, isTransfer: Boolean) {
        viewModelScope.launch {
            if (isTransfer) {
                AppDatabase.getInstance(app).recordDao().getTransferEntityById(id)
                    ?.apply {
                        lastUpdate = Date().time
                        status = 1
                        // The path is emptied before the update, so the saved row no longer points
                        // to the deleted file.
                        if (localImage.isNotEmpty()) {
                            File(localImage).delete()
                            localImage = ""
                        }
                        // deleteImage returns before the storage delete finishes, so this row is
                        // saved with image still set. If the remote delete fails, image stays set.
                        if (image.isNotEmpty()) deleteImage(this.id, image, true)
                        AppDatabase.getInstance(app).recordDao().updateTransfer(this)
                    }
            } else {
                AppDatabase.getInstance(app).recordDao().getRecordEntityById(id)
                    ?.apply {
                        lastUpdate = Date().time
                        status = 1
                        if (localImage.isNotEmpty()) {
                            File(localImage).delete()
                            localImage = ""
                        }
                        if (image.isNotEmpty()) deleteImage(this.id, image, false)
                        AppDatabase.getInstance(app).recordDao().updateRecord(this)
                    }
            }
            PrefUtil.getInstance(app)
                .putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    /**
     * The row is fetched again before image is emptied, so changes saved by the caller are kept.
     * callback runs only after a successful delete and the database update.
     */
    private fun deleteImage(id: String, url: String, isTransfer: Boolean, callback: (() -> Unit)? = null) {
        Firebase.storage.getReferenceFromUrl(url).delete().addOnCompleteListener {
            if (it.isSuccessful) {
                // This scope is not tied to the ViewModel, so the update runs even if the
                // ViewModel has been cleared.
                CoroutineScope(Dispatchers.IO).launch {
                    if (isTransfer) {
                        AppDatabase.getInstance(app).recordDao().getTransferEntityById(id)
                            ?.apply {
                                image = ""
                                AppDatabase.getInstance(app).recordDao().updateTransfer(this)
                            }
                    } else {
                        AppDatabase.getInstance(app).recordDao().getRecordEntityById(id)
                            ?.apply {
                                image = ""
                                AppDatabase.getInstance(app).recordDao().updateRecord(this)
                            }
                    }
                    callback?.invoke()
                }
            }
        }
    }
}
