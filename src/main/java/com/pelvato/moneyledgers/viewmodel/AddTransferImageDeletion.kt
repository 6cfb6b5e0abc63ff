/*
 * Clears the image field of the transfer found by id and saves it, then invokes the optional
 * callback whether or not the transfer existed.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import com.pelvato.moneyledgers.database.AppDatabase

suspend fun deleteTransferImage(model: AddTransferViewModel, id: String, callback: (() -> Unit)?) {
    AppDatabase.getInstance(model.getApplication<Application>()).recordDao().getTransferEntityById(id)?.let {
        it.image = ""
        AppDatabase.getInstance(model.getApplication<Application>()).recordDao().updateTransfer(it)
    }
    callback?.invoke()
}
