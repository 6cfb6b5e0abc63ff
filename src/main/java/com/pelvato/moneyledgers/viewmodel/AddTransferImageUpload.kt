/*
 * Stores a download URI as the image of the transfer with the given id, and does nothing when no
 * such transfer is found.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import com.pelvato.moneyledgers.database.AppDatabase

suspend fun updateTransferImage(model: AddTransferViewModel, id: String, downloadUri: String) {
    AppDatabase.getInstance(model.getApplication<Application>()).recordDao().getTransferEntityById(id)?.let {
        it.image = downloadUri
        AppDatabase.getInstance(model.getApplication<Application>()).recordDao().updateTransfer(it)
    }
}
