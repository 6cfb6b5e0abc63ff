/*
 * Runs as a WorkManager background job that syncs the signed-in user's local app database with a
 * copy kept in Firebase Storage. When the saved data-update timestamp is newer than the saved sync
 * timestamp, doWork downloads the remote copy to a temp file. openAndSyncDatabase then merges that
 * copy into the local database through SyncHelper, and the checkpointed local database file is
 * uploaded to replace the remote copy. Failed transfers make the job retry.
 */
package com.pelvato.moneyledgers.workers

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.StorageException
import com.google.firebase.storage.ktx.storage
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.helper.SyncHelper
import com.pelvato.moneyledgers.util.PrefUtil
import java.io.File
import java.util.Date
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class SyncWorker(val app: Context, workerParams: WorkerParameters) : CoroutineWorker(app, workerParams) {

    override suspend fun doWork(): Result {

        // With no signed-in user the job reports success, so WorkManager does not retry it.
        val uid = Firebase.auth.currentUser?.uid ?: return Result.success()
        val updateTimestamp = PrefUtil.getInstance(app).getLongFlow("DATA_UPDATE_TIMESTAMP").first()
        val syncTimestamp = PrefUtil.getInstance(app).getLongFlow("SYNC_TIMESTAMP").first()

        // Sync runs only when local data changed after the last sync, e.g. update 2000 > sync
        // 1500; equal values skip it.
        if (updateTimestamp > syncTimestamp) {
            val storage = Firebase.storage
            val localSyncFile = File.createTempFile("temp", "db")
            if (localSyncFile.exists()) {
                localSyncFile.delete()
            }
            // The remote object is stored under the user's uid folder and is also named by the
            // uid.
            val remoteStorage = storage.reference.child(uid).child(uid)
            try {
                val localFile = withContext(Dispatchers.IO) {
                    try {
                        // Tasks.await blocks the thread, which is why this runs on the IO
                        // dispatcher; a task failure surfaces as ExecutionException.
                        Tasks.await(remoteStorage.getFile(localSyncFile))
                        openAndSyncDatabase(localSyncFile)
                    } catch (e: ExecutionException) {
                        // No remote copy yet: the local database is uploaded as the first copy.
                        if ((e.cause as? StorageException)?.errorCode != StorageException.ERROR_OBJECT_NOT_FOUND) throw e
                        getLocalDatabase()
                    }
                }
                val timestamp = Date().time
                withContext(Dispatchers.IO) { Tasks.await(remoteStorage.putFile(Uri.fromFile(localFile))) }
                // Both timestamps get the same value, so later runs skip until a newer update
                // raises DATA_UPDATE_TIMESTAMP.
                PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", timestamp)
                PrefUtil.getInstance(app).putLong("SYNC_TIMESTAMP", timestamp)
            } catch (e: ExecutionException) {
                // Any other download or upload failure leaves both timestamps unchanged, so the
                // retried run attempts the sync again.
                return Result.retry()
            } finally {
                // The temp download is removed whether the sync succeeds, retries or throws.
                localSyncFile.delete()
            }
        }
        return Result.success()
    }

    /**
     * Opens the downloaded copy read-only, merges each table into the local database, and closes
     * it before the currency step. Returns the local database file, which doWork then uploads.
     */
    private suspend fun openAndSyncDatabase(remoteSyncFile: File) : File {
        val remoteDatabase = SQLiteDatabase.openDatabase(remoteSyncFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
        try {
            SyncHelper.commitBookChanges(app, remoteDatabase)
            SyncHelper.commitCategoryChanges(app, remoteDatabase)
            SyncHelper.commitCheckInChanges(app, remoteDatabase)
            SyncHelper.commitBudgetChanges(app, remoteDatabase)
            SyncHelper.commitRecordChanges(app, remoteDatabase)
            SyncHelper.commitSubcategoryChanges(app, remoteDatabase)
            SyncHelper.commitBookmarkChanges(app, remoteDatabase)
        } finally {
            remoteDatabase.close()
        }
        SyncHelper.commitCurrencyChanges(app)
        return getLocalDatabase()
    }

    private suspend fun getLocalDatabase(): File {
        // Flush the write-ahead log so the database file holds all committed changes
        val query = SimpleSQLiteQuery("pragma wal_checkpoint(full)")
        AppDatabase.getInstance(app).syncDao().checkpoint(query)
        // This is the live local database file itself, not a copy.
        return app.getDatabasePath(AppDatabase.DATABASE_FILE_NAME)
    }

}
