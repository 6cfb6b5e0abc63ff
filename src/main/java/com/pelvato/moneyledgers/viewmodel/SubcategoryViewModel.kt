/*
 * Lists a category's subcategories, saves their order after a reorder, and soft-deletes one by
 * status. Both writes also stamp DATA_UPDATE_TIMESTAMP in preferences.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.SubcategoryEntity
import com.pelvato.moneyledgers.util.PrefUtil
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubcategoryViewModel(val app: Application, val id: String?): AndroidViewModel(app) {

    val list: LiveData<List<SubcategoryEntity>> =
        AppDatabase.getInstance(app).categoryDao().getSubcategories(id!!)

    /**
     * Stays false until a caller sets it, and nothing here resets it; while false, updateIndex
     * writes nothing.
     */
    var indexSorted = false

    fun updateIndex(list: List<SubcategoryEntity>) {
        if (indexSorted) {
            CoroutineScope(Dispatchers.IO).launch {
                for (i in list.indices) {
                    val id = list[i].id
                    // Stored index is list.size - i, so the first item ranks highest: three items
                    // get 3, 2, 1. Each row is updated separately.
                    AppDatabase.getInstance(app).categoryDao().updateSubcategoryIndex(list.size - i, id)
                }
                PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
            }
        }
    }

    fun deleteSubcategory(id: String) {
        viewModelScope.launch {
            val dao = AppDatabase.getInstance(app).categoryDao()
            // The !! throws inside the coroutine if no row has this id, and then nothing is
            // updated.
            val entity = dao.fetchSubcategoryEntityById(id)!!
            // Status 1 marks the row as deleted
            entity.status = 1
            entity.lastUpdate = Date().time
            dao.updateSubcategory(entity)
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }
}
