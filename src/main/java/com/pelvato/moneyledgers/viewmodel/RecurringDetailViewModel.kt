package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.pojo.RecurringRecord
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.util.RecurringUtil
import java.util.Date
import kotlinx.coroutines.launch

/**
 * [AndroidViewModel] of a recurring record detail screen. It depends on a [String]:
 *  [id] - ID of the recurring record.
 */
class RecurringDetailViewModel(val app: Application, val id: String? = null) : AndroidViewModel(app) {

  val showSubcategory = PrefUtil.getInstance(app).getIntFlow("SHOW_SUBCATEGORY").asLiveData()
  val showCurrency = PrefUtil.getInstance(app).getIntFlow("SHOW_CURRENCY").asLiveData()
  val dayOfWeek = PrefUtil.getInstance(app).getIntFlow("DAY_OF_WEEK").asLiveData()

  // The detail of the recurring.
  val recurring = AppDatabase.getInstance(app).recurringDao().getRecurringWithId(id ?: "")

  // Upcoming occurrence.
  val upcomingDate = DoubleTrigger(recurring, dayOfWeek).map { (first, second) ->
    if (first != null) RecurringUtil.getNextOccurrence(first, second ?: 1) else null
  }

  // List of records by the recurring.
  @Suppress("UNCHECKED_CAST")
  val records = recurring.switchMap {
    // A null type loads transfer records, cast to the RecurringRecord list type. The trailing %
    // matches every record whose ID starts with the recurring's recordId.
    if (it.type == null) AppDatabase.getInstance(app).recurringDao().getRecurringTransferRecord("${it.recordId}%") as LiveData<List<RecurringRecord>>
    else AppDatabase.getInstance(app).recurringDao().getRecurringRecord("${it.recordId}%")
  }

  /**
   * Delete a recurring and/or created records.
   *
   * @param clear Whether or not to remove the created records.
   */
  fun deleteRecord(id: String, clear: Boolean) {
    viewModelScope.launch {
      val db = AppDatabase.getInstance(app)
      // Uses the id argument, not the constructor id.
      val recurring = db.recurringDao().getRecurringEntityById(id)
      val recordId = recurring.recordId

      // Soft delete.
      recurring.lastUpdate = Date().time
      // Status 1 keeps the row but marks it deleted. lastUpdate is set in the same update.
      recurring.status = 1
      db.recurringDao().updateRecurring(recurring)

      // Delete records created by the recurring; type 2 is a transfer.
      if (clear) {
        // Type 2 clears transfers and any other type clears plain records, both matched by the
        // same recordId prefix.
        if (recurring.type == 2)
          db.recurringDao().deleteRecurringTransfer("$recordId%", System.currentTimeMillis())
        else db.recurringDao().deleteRecurringRecord("$recordId%", System.currentTimeMillis())
      }
      // Written only after the update and any clearing have run.
      PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
    }
  }
}
