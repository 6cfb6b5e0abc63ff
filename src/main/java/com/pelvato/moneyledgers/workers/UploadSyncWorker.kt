package com.pelvato.moneyledgers.workers

import android.content.Context
import android.net.Uri
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.helper.NetworkHelper
import com.pelvato.moneyledgers.util.PrefUtil
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class UploadSyncWorker(val app: Context, workerParams: WorkerParameters): CoroutineWorker(app, workerParams) {

    private val storage = Firebase.storage

    override suspend fun doWork(): Result {
        val user = Firebase.auth.currentUser
        // Having no signed-in user or no network still reports success, so WorkManager does not
        // retry.
        if (user == null || !NetworkHelper.isNetworkAvailable(app))
            return Result.success()
        val syncTimestamp = PrefUtil.getInstance(app).getLongFlow("SYNC_TIMESTAMP").first()
        val dataUpdateTimestamp = PrefUtil.getInstance(app)
            .getLongFlow("DATA_UPDATE_TIMESTAMP").first()
        // Upload only when local data changed after the last recorded sync.
        if (dataUpdateTimestamp > syncTimestamp) {
            // Refresh token
            user.getIdToken(true).addOnCompleteListener {
                // If the token refresh fails, both timestamps stay unchanged, so a later run tries
                // again.
                if (it.exception != null) return@addOnCompleteListener
                CoroutineScope(Dispatchers.IO).launch {
                    isLedgerEmpty {
                        // An empty ledger is never uploaded.
                        if (it) return@isLedgerEmpty
                        CoroutineScope(Dispatchers.IO).launch {
                            val currentDate = Date().time
                            val localDbFile = getLocalDatabase()
                            // Both keys get the same value, so the check above stays false until
                            // data changes again.
                            PrefUtil.getInstance(app).putLong("SYNC_TIMESTAMP", currentDate)
                            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", currentDate)
                            uploadDatabase(user.uid, localDbFile)
                        }
                    }
                }
            }
        }
        // Reached before the upload runs, so the result never reflects the upload outcome.
        return Result.success()
    }
    private suspend fun getLocalDatabase(): File {
        val db = AppDatabase.getInstance(app)
        // A full WAL checkpoint copies committed pages into the main database file, so the single
        // file uploaded below holds all saved data.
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
        // Each user's file is stored at "<uid>/<uid>".
        val storageRef = storage.reference.child(uid).child(uid)
        storageRef.putFile(Uri.fromFile(file))
    }

    companion object {
        const val TAG = "UPLOAD_WORKER"
    }
}
