/*
 * Opens and syncs a database file through SyncViewModel, then on the main thread stores the sync
 * time, uploads the file and reports through a three-flag completion, ending with finishSyncUpload
 * on the IO dispatcher. isLogout decides whether completion waits for the upload callback.
 */
package com.pelvato.moneyledgers.viewmodel

import com.pelvato.moneyledgers.util.PrefUtil
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend inline fun syncDatabaseFile(
    model: SyncViewModel,
    f: File,
    isLogout: Boolean,
    crossinline completion: (Boolean, Boolean, Boolean) -> Unit,
    uid: String
) {
    val file = model.openAndSyncDatabase(f)
    if (file == null) {
        // Notify UI — can't open DB
        CoroutineScope(Dispatchers.Main).launch {
            completion(true, false, false)
        }
        // Returning here skips the timestamps, upload and finishSyncUpload.
        return
    }

    withContext(Dispatchers.Main) {
        // One value feeds both keys, so the two stored timestamps always match.
        val timestamp = Date().time
        PrefUtil.getInstance(model.app).apply {
            putLong("SYNC_TIMESTAMP", timestamp)
            putLong("DATA_UPDATE_TIMESTAMP", timestamp)
        }

        if (isLogout) {
            // logout: report completion only once the upload has finished
            model.uploadDatabase(uid, file) {
                completion(true, true, false)
            }
        } else {
            // report completion first, then upload in the background
            completion(true, true, false)
            model.uploadDatabase(uid, file) { }
        }

        withContext(Dispatchers.IO) {
            finishSyncUpload(model).invoke()
        }
    }
}
