/*
 * Stamps both sync keys with one shared time and reports success on the main thread with
 * showProgress true. It then hands the local database to uploadDatabase.
 */
package com.pelvato.moneyledgers.viewmodel

import com.pelvato.moneyledgers.util.PrefUtil
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun syncDatabaseFlagTrue(viewModel: SyncViewModel, uid: String, callback: (success: Boolean, checked: Boolean, showProgress: Boolean) -> Unit) {
    val database = viewModel.getLocalDatabase()
    withContext(Dispatchers.Main) {
        // This value is read once, so SYNC_TIMESTAMP and DATA_UPDATE_TIMESTAMP always match.
        val time = Date().time
        PrefUtil.getInstance(viewModel.app).putLong("SYNC_TIMESTAMP", time)
        PrefUtil.getInstance(viewModel.app).putLong("DATA_UPDATE_TIMESTAMP", time)
        // This runs before the upload begins, so success is reported whatever the upload yields.
        callback(true, true, true)
    }
    // The upload result is not used here
    viewModel.uploadDatabase(uid, database) { success ->
    }
}
