/*
 * Pairs the expense and income category lists from the category DAO with the SHOW_SUBCATEGORY
 * preference. A picker can then observe one LiveData per record type that carries both the
 * categories and whether to show subcategories. Both lists share the same preference source.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map

import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.pojo.Category
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil

class CategorySubcategoryPickerViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * The preference flow is turned into LiveData so it can be combined with the Room LiveData
     * lists through DoubleTrigger.
     */
    private val _showSubcategory = PrefUtil.getInstance(app).getIntFlow("SHOW_SUBCATEGORY").asLiveData()
    private val _expenseList = AppDatabase.getInstance(app).categoryDao().getCategoriesAndSubcategories(DataUtil.RecordType.EXPENSE.value)
    private val _incomeList = AppDatabase.getInstance(app).categoryDao().getCategoriesAndSubcategories(DataUtil.RecordType.INCOME.value)

    // Emits null until both the list and the subcategory setting have a value
    val expenseList: LiveData<Pair<List<Category>, Boolean>?> = DoubleTrigger(_expenseList, _showSubcategory).map {
        // Only a stored value of exactly 1 turns subcategories on; 0 or 2, for example, both give
        // false.
        if (it.first != null && it.second != null) Pair(it.first ?: emptyList(), it.second == 1) else null
    }
    val incomeList: LiveData<Pair<List<Category>, Boolean>?> = DoubleTrigger(_incomeList, _showSubcategory).map {
        if (it.first != null && it.second != null) Pair(it.first ?: emptyList(), it.second == 1) else null
    }

}
