/*
 * Backs the category management screen by holding the selected color and exposing the expense and
 * income lists and the SHOW_SUBCATEGORY setting. It also writes reordering and soft deletes back
 * to the database. After changing data, both write paths store the current time under
 * DATA_UPDATE_TIMESTAMP.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.pojo.Category
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CategoryViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Starts at 0, and getColorValue also falls back to 0 if the value is null.
     */
    private val _color = MutableLiveData(0)

    val color: LiveData<Int>
        get() = _color

    fun setColor(color: Int) {
        _color.value = color
    }

    fun getColorValue(): Int {
        return _color.value ?: 0
    }

    /**
     * The caller has to set this to true first, since updateIndex writes nothing while it is
     * false.
     */
    var indexSorted = false

    fun updateIndex(list: List<Category>) {
        if (indexSorted) {
            // This scope is not tied to the ViewModel, so clearing the ViewModel does not cancel
            // these writes.
            CoroutineScope(Dispatchers.IO).launch {
                list.indices.forEach {
                    val id = list[it].id
                    // Indexes count down from the list size, so with three items the first gets 3,
                    // the second 2 and the last 1.
                    AppDatabase.getInstance(app).categoryDao().updateCategoryIndex(list.size - it, id)
                }
                val lastUpdate = Date().time
                PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", lastUpdate)
            }
        }
    }

    val expenseList: LiveData<List<Category>> = AppDatabase.getInstance(app).categoryDao().getCategoriesAndSubcategories(DataUtil.RecordType.EXPENSE.value)

    val incomeList: LiveData<List<Category>> = AppDatabase.getInstance(app).categoryDao().getCategoriesAndSubcategories(DataUtil.RecordType.INCOME.value)

    fun deleteCategory(id: String) {
        viewModelScope.launch {
            val dao = AppDatabase.getInstance(app).categoryDao()
            // The !! throws if no category matches the id; otherwise the row is kept and marked
            // with status 1 and a fresh lastUpdate instead of being removed.
            val category = dao.fetchCategoryEntityById(id)!!
            category.lastUpdate = Date().time
            category.status = 1
            dao.updateCategory(category)
            val lastUpdate = Date().time
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", lastUpdate)
        }
    }

    val showSubcategory = PrefUtil.getInstance(app).getIntFlow("SHOW_SUBCATEGORY").asLiveData()

}
