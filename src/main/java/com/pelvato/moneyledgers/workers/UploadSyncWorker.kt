/*
 * Uploads the local app database file to Firebase Storage when local data has changed since the
 * last sync. doWork needs a signed-in user and a network connection, compares two timestamps read
 * from PrefUtil, refreshes the ID token and checks that the ledger is not empty. It then
 * checkpoints the WAL and uploads the file. After an upload, both timestamps get the same value,
 * so later runs skip until data changes again.
 */
package com.pelvato.moneyledgers.workers

import android.content.Context
import android.net.Uri
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.helper.NetworkHelper
import com.pelvato.moneyledgers.util.PrefUtil
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class UploadSyncWorker(val app: Context, workerParams: WorkerParameters): CoroutineWorker(app, workerParams) {

    private val storage = Firebase.storage

    override suspend fun doWork(): Result {
        val user = Firebase.auth.currentUser
        // Returning success instead of retry means this run is simply dropped.
        if (user == null || !NetworkHelper.isNetworkAvailable(app))
            return Result.success()
        val syncTimestamp = PrefUtil.getInstance(app).getLongFlow("SYNC_TIMESTAMP").first()
        val dataUpdateTimestamp = PrefUtil.getInstance(app)
            .getLongFlow("DATA_UPDATE_TIMESTAMP").first()
        // Example: data 200 and sync 100 leads to an upload, while equal values skip it.
        if (dataUpdateTimestamp > syncTimestamp) {
            // Refresh token
            try {
                // Tasks.await blocks the thread and throws if the forced token refresh fails, so
                // it runs on IO.
                withContext(Dispatchers.IO) { Tasks.await(user.getIdToken(true)) }
            } catch (e: Exception) {
                return Result.success()
            }
            var isEmpty = true
            // The callback runs before isLedgerEmpty returns, so isEmpty is set before the check
            // below.
            isLedgerEmpty { isEmpty = it }
            if (!isEmpty) {
                try {
                    withContext(Dispatchers.IO) {
                        val currentDate = Date().time
                        val localDbFile = getLocalDatabase()
                        uploadDatabase(user.uid, localDbFile)
                        // currentDate is taken before the upload, and both keys get it only if the
                        // upload did not throw.
                        PrefUtil.getInstance(app).putLong("SYNC_TIMESTAMP", currentDate)
                        PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", currentDate)
                    }
                } catch (e: Exception) {
                    // Any failure in the checkpoint, upload or preference writes asks WorkManager
                    // to retry.
                    return Result.retry()
                }
            }
        }
        // Reached only after the upload has finished or been skipped.
        return Result.success()
    }
    private suspend fun getLocalDatabase(): File {
        val db = AppDatabase.getInstance(app)
        // A full checkpoint moves WAL pages into the main file, so the uploaded file holds recent
        // writes.
        val query = SimpleSQLiteQuery("pragma wal_checkpoint(full)")
        db.syncDao().checkpoint(query)
        return app.getDatabasePath("app_database")
    }

    private suspend fun isLedgerEmpty(callback: (Boolean) -> Unit) {
        val db = AppDatabase.getInstance(app)
        callback(db.syncDao().isLedgerEmpty() == 0)
    }

    private fun uploadDatabase(uid: String, file: File) {
        storage.maxOperationRetryTimeMillis = 30
        storage.maxUploadRetryTimeMillis = 60
        // The path uid/uid gives each user one object, replaced on every upload.
        val storageRef = storage.reference.child(uid).child(uid)
        Tasks.await(storageRef.putFile(Uri.fromFile(file)))
    }

    companion object {
        const val TAG = "UPLOAD_WORKER"
    }
}
