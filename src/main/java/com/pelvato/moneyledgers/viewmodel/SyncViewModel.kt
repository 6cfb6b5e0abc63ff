/*
 * Keeps the local Room ledger in step with a single per-user backup file in Firebase Storage.
 * syncIfOver throttles by a stored timestamp and then hands off to syncDatabase. syncDatabase
 * checks the network, downloads the backup to a temp file, and branches on whether the local
 * ledger is empty and whether a backup exists: it seeds defaults, merges the downloaded copy into
 * the local database through SyncHelper, or keeps local data as it is. Each branch that reaches
 * the upload checkpoints the WAL, writes the local database file back to the same storage path,
 * re-resolves the selected book in preferences and reports through completion on the main thread.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageException
import com.google.firebase.storage.ktx.storage
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BookEntity
import com.pelvato.moneyledgers.database.pojo.BookSource
import com.pelvato.moneyledgers.helper.NetworkHelper
import com.pelvato.moneyledgers.helper.SyncHelper
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.util.RecurringUtil
import java.io.File
import java.util.Currency
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class SyncViewModel(val app: Application) : AndroidViewModel(app) {
    private val storage = Firebase.storage
    var isLaunched = false
    /** Set when a sync began from the seeded defaults (no local data and no backup). */
    var isSeeded = false


    /**
     * Runs the count query on the IO dispatcher and reports true when the DAO returns 0; the
     * callback runs on the main thread and is skipped if viewModelScope is cancelled first.
     */
    fun isLedgerEmpty(callback: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val db = AppDatabase.getInstance(app)
            val isLedgerEmpty = db.syncDao().isLedgerEmpty() == 0

            withContext(Dispatchers.Main) { callback(isLedgerEmpty) }
        }
    }

    /**
     * Seeds a fresh ledger with one book, the default categories, subcategories and, if none are
     * stored yet, the currency list, then calls back on the main thread.
     */
    fun initialDatabase(callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val db = AppDatabase.getInstance(app)
            // Currency.getInstance(Locale) throws for a locale without a supported country, so
            // that case falls through to null like an unlisted code.
            val currency = try {
                DataUtil.currenciesList.find {
                    it.code == Currency.getInstance(Locale.getDefault()).currencyCode
                }
            } catch (e: Exception) {
                null
            }
            // The book stores an index into currenciesList rather than a code, so an unmatched
            // locale falls back to the fixed index 143.
            val currencyIndex = if (currency != null) DataUtil.currenciesList.indexOf(currency) else 143

            val book = BookEntity(app.getString(R.string.basic_ledger), 0, 0, currencyIndex,
                    1, 0, "b80e71bi66xn6mu4r3uxe640b001")
            db.bookDao().insertBook(book)
            // Categories and subcategories are inserted on every call, while currencies are
            // guarded by the emptiness check below.
            db.categoryDao().insertCategories(DataUtil.categoriesList)
            db.categoryDao().insertSubcategories(DataUtil.subcategoriesList)
            if (db.currencyDao().getCurrency().isEmpty()) {
                db.currencyDao().insertCurrencies(DataUtil.currenciesList)
            }

            withContext(Dispatchers.Main) { callback() }
        }
    }

    /**
     * second is the minimum gap in seconds between syncs. Example: second = 60 and the last stamp
     * 30_000 ms ago gives 30_000 < 60_000, so completion gets (true, false, false) with no network
     * use.
     */
    fun syncIfOver(second: Int, uid: String, completion: (Boolean, Boolean, Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val syncTimestamp = PrefUtil.getInstance(app).getLongFlow("SYNC_TIMESTAMP").first()
            val now = Date().time
            if (now - syncTimestamp < second * 1000) {
                CoroutineScope(Dispatchers.Main).launch { completion(true, false, false) }
            } else {
                // The stamp is written before the sync runs, so a sync that later fails still
                // throttles the next call.
                PrefUtil.getInstance(app).putLong("SYNC_TIMESTAMP", Date().time)
                syncDatabase(uid, completion)
            }
        }
    }

    /**
     * completion gets (success, complete, uploaded): a throttled call gives (true, false, false),
     * no network (false, false, false), a failed download or upload (false, true, false), and a
     * finished upload (true, true, true).
     */
    fun syncDatabase(uid: String, completion: (Boolean, Boolean, Boolean) -> Unit, isLogout: Boolean = false) {
        // Connectivity is checked once here; a drop after this point surfaces as a failed download
        // or upload instead.
        if (NetworkHelper.isNetworkAvailable(app)) {
            downloadDatabase(uid) { remoteFile, result ->
                if (result) {
                    // isLedgerEmpty calls back on the main thread, so each branch below launches
                    // again on IO before touching the database or files.
                    isLedgerEmpty { isLedgerEmpty ->
                        when {
                            // No local data and no backup: seed the defaults, then upload them so
                            // a backup exists from then on.
                            isLedgerEmpty && remoteFile == null -> {
                                isSeeded = true
                                initialDatabase {
                                    CoroutineScope(Dispatchers.IO).launch {
                                        uploadDatabase(uid, getLocalDatabase()) { result ->
                                            CoroutineScope(Dispatchers.IO).launch {
                                                setBookInPref()
                                                CoroutineScope(Dispatchers.Main).launch { completion(result, true, result) }
                                            }
                                        }
                                    }
                                }
                            }
                            // Local data but no backup yet: the local file is uploaded as the
                            // first backup.
                            remoteFile == null -> {
                                CoroutineScope(Dispatchers.IO).launch {
                                    uploadDatabase(uid, getLocalDatabase()) { result ->
                                        CoroutineScope(Dispatchers.IO).launch {
                                            setBookInPref()
                                            CoroutineScope(Dispatchers.Main).launch { completion(result, true, result) }
                                        }
                                    }
                                }
                            }
                            else -> {
                                CoroutineScope(Dispatchers.IO).launch {
                                    // On logout the downloaded backup is not merged; the local
                                    // file overwrites it as it is.
                                    if (isLogout) {
                                        val file = getLocalDatabase()
                                        uploadDatabase(uid, file) { result ->
                                            CoroutineScope(Dispatchers.IO).launch {
                                                setBookInPref()
                                                CoroutineScope(Dispatchers.Main).launch { completion(result, true, result) }
                                            }
                                        }
                                    } else {
                                        // A null result, from a missing file or a failed merge,
                                        // still uploads the current local database.
                                        val file = openAndSyncDatabase(remoteFile)
                                        uploadDatabase(uid, file ?: getLocalDatabase()) { result ->
                                            CoroutineScope(Dispatchers.IO).launch {
                                                setBookInPref()
                                                CoroutineScope(Dispatchers.Main).launch { completion(result, true, result) }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    CoroutineScope(Dispatchers.Main).launch { completion(false, true, false) }
                }
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch { completion(false, false, false) }
        }
    }

    /**
     * Opens the downloaded copy read-write with plain SQLite, hands it to each SyncHelper commit
     * step in the listed order, then replays recurring entries into the local database and returns
     * the checkpointed local file.
     */
    suspend fun openAndSyncDatabase(file: File): File? {
        if (file.exists()) {
            return try {
                val sqLiteDatabase = SQLiteDatabase.openDatabase(file.absolutePath, null, SQLiteDatabase.OPEN_READWRITE)
                try {
                    SyncHelper.commitBookChanges(app, sqLiteDatabase)
                    SyncHelper.commitBookGroupChanges(app, sqLiteDatabase)
                    SyncHelper.commitCategoryChanges(app, sqLiteDatabase)
                    SyncHelper.commitCheckInChanges(app, sqLiteDatabase)
                    SyncHelper.commitBudgetV2Changes(app, sqLiteDatabase)
                    SyncHelper.commitBudgetChanges(app, sqLiteDatabase)
                    SyncHelper.commitSubcategoryChanges(app, sqLiteDatabase)
                    SyncHelper.commitBookmarkChanges(app, sqLiteDatabase)
                    // This step takes only the app, not the downloaded database.
                    SyncHelper.commitCurrencyChanges(app)
                    SyncHelper.commitRecurringChanges(app, sqLiteDatabase)
                    SyncHelper.commitRecordChanges(app, sqLiteDatabase)
                    SyncHelper.commitTransferChanges(app, sqLiteDatabase)
                } finally {
                    // Closing in finally releases the file even when a commit step throws; that
                    // exception then reaches the catch below.
                    sqLiteDatabase.close()
                }

                // The stored day-of-week setting is passed to RecurringUtil.addRecord for every
                // recurring entity, and each returned clone is written back in place of the
                // original.
                val day = PrefUtil.getInstance(app).getIntFlow("DAY_OF_WEEK").first()
                val recurringEntities = AppDatabase.getInstance(app).recurringDao().getRecurringEntities()
                recurringEntities.forEach { recurring ->
                    val recurringClone = RecurringUtil.addRecord(app, recurring, day)
                    AppDatabase.getInstance(app).recurringDao().updateRecurring(recurringClone)
                }

                getLocalDatabase()
            } catch (e: Exception) {
                // Any failure in opening, merging or the recurring pass is recorded and turned
                // into null, which the caller treats as nothing merged.
                FirebaseCrashlytics.getInstance().recordException(e)
                null
            }
        }

        // Reached only when the downloaded file does not exist.
        return null
    }

    // MARK: - Database

    suspend fun getLocalDatabase(): File {
        // A full WAL checkpoint copies committed pages from the write-ahead log into the main
        // file, so the single file returned below holds recent writes before it is uploaded.
        AppDatabase.getInstance(app).syncDao().checkpoint(SimpleSQLiteQuery("pragma wal_checkpoint(full)"))
        return app.getDatabasePath("app_database")
    }

    /**
     * Callback gets (file, true) on success, (null, true) when no backup exists, and (null, false)
     * on any other failure.
     */
    private fun downloadDatabase(uid: String, callback: (file: File?, result: Boolean) -> Unit) {
        // These limits are in milliseconds and are set on the shared storage instance before each
        // transfer.
        storage.maxOperationRetryTimeMillis = 15L
        storage.maxDownloadRetryTimeMillis = 30L

        val localFile = File(app.filesDir, "temp_$uid.db")
        // A leftover temp file from an earlier sync is removed before the new download.
        if (localFile.exists()) localFile.delete()

        // Download and upload share the path uid/uid, so each upload replaces the backup that was
        // read.
        val ref = storage.reference.child(uid).child(uid)
        ref.getFile(localFile)
                .addOnSuccessListener { callback(localFile, true) }
                .addOnFailureListener { exception ->
                    // -13010: no backup exists yet for this user
                    if (exception is StorageException && exception.errorCode == -13010) callback(null, true)
                    else callback(null, false)
                }
    }

    /**
     * Uploads the given file to the user's backup path and reports only success or failure to the
     * callback.
     */
    fun uploadDatabase(uid: String, file: File, callback: (result: Boolean) -> Unit) {
        storage.maxOperationRetryTimeMillis = 15L
        storage.maxUploadRetryTimeMillis = 30L

        val ref = storage.reference.child(uid).child(uid)
        ref.putFile(Uri.fromFile(file))
                .addOnSuccessListener { callback(true) }
                .addOnFailureListener { callback(false) }
    }


    // MARK: - Private

    private suspend fun setBookInPref(b: BookEntity) {
        // Stores the four fields of the chosen book under fixed preference keys; the overload
        // below does the same for a BookSource.
        PrefUtil.getInstance(app).putString("BOOK_ID", b.id)
        PrefUtil.getInstance(app).putInt("BOOK_COLOR", b.color)
        PrefUtil.getInstance(app).putInt("BOOK_STYLE", b.style)
        PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", b.currency)
    }

    private suspend fun setBookInPref(b: BookSource) {
        PrefUtil.getInstance(app).putString("BOOK_ID", b.id)
        PrefUtil.getInstance(app).putInt("BOOK_COLOR", b.color)
        PrefUtil.getInstance(app).putInt("BOOK_STYLE", b.style)
        PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", b.currency)
    }

    /**
     * Re-resolves the selected book after a sync, because merged data may have changed or removed
     * it. A stored id with no row, or a row whose status is 1, falls back to the default book;
     * getDefaultBook returning null makes the !! throw.
     */
    suspend fun setBookInPref() {
        val bookId = PrefUtil.getInstance(app).getStringFlow("BOOK_ID").first()
        val bookSource = AppDatabase.getInstance(app).bookDao().fetchBookSource(bookId)
        if (bookSource == null) {
            val defaultBook = AppDatabase.getInstance(app).bookDao().getDefaultBook()
            // The preference writes run on the main dispatcher through withContext.
            withContext(Dispatchers.Main) { setBookInPref(defaultBook!!) }
        } else {
            if (bookSource.status != 1) {
                withContext(Dispatchers.Main) { setBookInPref(bookSource) }
            } else {
                val defaultBook = AppDatabase.getInstance(app).bookDao().getDefaultBook()
                withContext(Dispatchers.Main) { setBookInPref(defaultBook!!) }
            }
        }
    }
}
