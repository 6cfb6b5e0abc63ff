/*
 * Loads, creates or edits a subcategory row. Given an id, it reads that row into LiveData when
 * constructed. saveSubcategory then updates that row; without an id it inserts a new row under the
 * category passed to setCategoryId, which must be called first. Both writes run on the IO
 * dispatcher and then store the current time under DATA_UPDATE_TIMESTAMP in preferences.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.SubcategoryEntity
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddSubcategoryViewModel(val app: Application, val id: String? = null) : AndroidViewModel(app) {

    private val _subcategoryEntity = MutableLiveData<SubcategoryEntity>()
    val subcategoryEntity: LiveData<SubcategoryEntity> get() = _subcategoryEntity

    private var _categoryId: String = ""

    init {
        viewModelScope.launch {
            // Runs on viewModelScope, so value is assigned on the main thread; with no id,
            // subcategoryEntity stays empty.
            if (id != null) _subcategoryEntity.value = AppDatabase.getInstance(getApplication<Application>()).categoryDao().fetchSubcategoryEntityById(id)
        }
    }

    fun setCategoryId(id: String) { _categoryId = id }

    fun saveSubcategory(name: String) {
        if (id == null) addSubcategory(name)
        else editSubcategory(name)
    }

    private fun editSubcategory(name: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // Returns early when id is null and throws if no row matches the id.
            val entity = AppDatabase.getInstance(getApplication<Application>()).categoryDao().fetchSubcategoryEntityById(id ?: return@launch)!!
            // A built-in subcategory named as its localized default is stored empty
            entity.name = if (name == if (id == "b80e71bi66xn6mu4r3uxe640sc01") ConvertUtil.getStringLocal(app, R.string.subcategory_breakfast) else if (id == "b80e71bi66xn6mu4r3uxe640sc02") ConvertUtil.getStringLocal(app, R.string.subcategory_lunch) else if (id == "b80e71bi66xn6mu4r3uxe640sc03") ConvertUtil.getStringLocal(app, R.string.subcategory_dinner) else null) "" else name
            entity.lastUpdate = System.currentTimeMillis()
            AppDatabase.getInstance(getApplication<Application>()).categoryDao().updateSubcategory(entity)
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    private fun addSubcategory(name: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // New rows go one below the value the DAO returns for this category, or -1 when it
            // returns null; for example 3 gives 2.
            val index = (AppDatabase.getInstance(getApplication<Application>()).categoryDao().getSubcategoryLastIndex(_categoryId)?:0)-1
            val entity = SubcategoryEntity(name, _categoryId, index)
            AppDatabase.getInstance(getApplication<Application>()).categoryDao().insertSubcategory(entity)
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }
}
