/*
 * Stores an image URI on an existing transfer or record row. isTransfer selects which entity
 * recordDao loads by id; the row's image field is overwritten and the row is written back with the
 * matching update call. When no row has that id, nothing is written and no error is raised.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application

import com.pelvato.moneyledgers.database.AppDatabase

suspend fun AddRecordViewModel.uploadImage(
    isTransfer: Boolean,
    viewModel: AddRecordViewModel,
    id: String,
    downloadUri: String
) {
    if (isTransfer) {
        val transfer = AppDatabase.getInstance(viewModel.getApplication<Application>()).recordDao()
            .getTransferEntityById(id)
        transfer?.let {
            it.image = downloadUri
            AppDatabase.getInstance(viewModel.getApplication<Application>()).recordDao()
                .updateTransfer(it)
        }
    } else {
        val record = AppDatabase.getInstance(viewModel.getApplication<Application>()).recordDao()
            .getRecordEntityById(id)
        record?.let {
            it.image = downloadUri
            AppDatabase.getInstance(viewModel.getApplication<Application>()).recordDao()
                .updateRecord(it)
        }
    }
}
