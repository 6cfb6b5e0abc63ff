/*
 * Clears the image field of the record with the given id and saves that record again. The optional
 * callback runs afterwards.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import com.pelvato.moneyledgers.database.AppDatabase

internal class DeleteImageAction(
    private val viewModel: AddRecordViewModel,
    private val id: String,
    private val callback: (() -> Unit)?
) {
    suspend fun run() {
        val entity = AppDatabase.getInstance(viewModel.getApplication<Application>()).recordDao()
            .getRecordEntityById(id)
        // If no record has that id, nothing is written, but the callback still runs.
        if (entity != null) {
            entity.image = ""
            AppDatabase.getInstance(viewModel.getApplication<Application>()).recordDao().updateRecord(entity)
        }
        callback?.invoke()
    }
}
