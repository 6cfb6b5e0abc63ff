/*
 * Saves a new record from the add-record screen. If the chosen category has type 0, budget
 * notifications run first: once for the selected book, and once more for the target book when the
 * selected book has type 1 and lists that id. The code then builds and inserts the record, posts
 * the view model's date on the main thread, and stores the last-used book and an update timestamp.
 * Last, it calls checkInNow and setInputDate, and uploads an image only when a server path is
 * given.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.RecordEntity
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

internal class AddRecordSaveAction(
    private val viewModel: AddRecordViewModel,
    private val amount: Long,
    private val rate: Float,
    private val currency: Int,
    private val categoryId: String,
    private val bookId: String,
    private val imagePath: String,
    private val description: String,
    private val serverPath: String
) {
    suspend fun run() {
        val db = AppDatabase.getInstance(viewModel.getApplication<Application>())
        // With no selected book, the budget checks are skipped but the record is still saved.
        viewModel.bookSource.value?.let { book ->
            val type = db.categoryDao().getCategoryType(categoryId)
            // Budget notifications are only checked for category type 0
            if (type == 0) {
                viewModel.notifyBudgetNotification(
                    db,
                    book.id,
                    book.type,
                    amount,
                    categoryId
                )

                // The second check targets the record's own book and always passes 0 as its book
                // type.
                if (book.type == 1 && book.idsList.contains(bookId)) {
                    viewModel.notifyBudgetNotification(
                        db,
                        bookId,
                        0,
                        amount,
                        categoryId
                    )
                }
            }
        }
        // Unset view-model values fall back to defaults: an empty subcategory and location text,
        // coordinates of 0.0, and the current time for the record date.
        val entity = RecordEntity(
            amount,
            rate,
            currency,
            categoryId,
            viewModel._subcategoryId.value ?: "",
            bookId,
            viewModel.noteText,
            imagePath,
            "",
            viewModel._location.value?.name ?: "",
            viewModel._location.value?.address ?: "",
            viewModel._location.value?.location?.latitude ?: 0.0,
            viewModel._location.value?.location?.longitude ?: 0.0,
            DataUtil.Status.ACTIVE.value,
            (viewModel._date.value ?: Date()).time,
            Date().time,
            description
        )
        db.recordDao().insertRecord(entity)
        // Only the event post runs on the main dispatcher; the remaining steps run in the caller's
        // context.
        withContext(Dispatchers.Main) {
            EventBus.getDefault().post(viewModel.date)
        }
        PrefUtil.getInstance(viewModel.app).putString("LAST_INPUT_BOOK_ID", bookId)
        PrefUtil.getInstance(viewModel.app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        viewModel.checkInNow()
        viewModel.setInputDate()
        // The image upload uses the inserted entity's id and runs only for a non-empty server
        // path.
        if (serverPath.isNotEmpty()) {
            viewModel.uploadImage(entity.id, serverPath, false)
        }
    }
}
