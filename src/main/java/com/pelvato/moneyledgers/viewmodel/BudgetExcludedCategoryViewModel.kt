/*
 * Backs a screen where a user marks expense categories as excluded from the budget given by id. It
 * exposes expense categories with their subcategories, and the book color, as LiveData from the
 * database. When id is non-null, it loads the excluded category ids once at creation.
 * updateExcludedCategory flips one category's exclusion in a coroutine, then stamps the budget's
 * lastUpdate and a shared preference timestamp.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.BudgetExcludedCategoryEntity
import com.pelvato.moneyledgers.database.pojo.Category
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.util.Date
import kotlinx.coroutines.launch

class BudgetExcludedCategoryViewModel(
    val app: Application,
    val id: String?
) : AndroidViewModel(app) {

    val list: LiveData<List<Category>> = AppDatabase.getInstance(app)
        .categoryDao().getCategoriesAndSubcategories(DataUtil.RecordType.EXPENSE.value)

    /**
     * Starts empty, so observers see no exclusions until the init query finishes.
     */
    private val _excludedIds = MutableLiveData<List<String>>(listOf())
    val excludedIds: LiveData<List<String>>
        get() = _excludedIds

    /**
     * A null id queries with an empty string.
     */
    val color = AppDatabase.getInstance(app).bookDao().getBookColorById(id ?: "")

    init {
        id?.let { bookId ->
            viewModelScope.launch {
                val items = AppDatabase.getInstance(app).budgetDao()
                    .getExcludedCategoryIds(bookId)
                _excludedIds.value = items
            }
        }
    }

    fun updateExcludedCategory(id: String, isExcluded: Boolean) {
        val bookId = this.id ?: ""
        viewModelScope.launch {
            val dao = AppDatabase.getInstance(app).budgetDao()
            // If no budget row exists for bookId, the coroutine ends without changing any rows or
            // timestamps.
            val book = dao.getBudgetEntity(bookId) ?: return@launch

            if (isExcluded) { // remove from excluded category
                dao.deleteExcludedCategoryById(bookId, id)
            } else { // add to excluded category
                // Deletes any budget-category row for this category before it is excluded.
                dao.deleteBudgetCategoryById(bookId, id)

                // add if not found
                if(dao.getExcludedCategoryById(bookId, id) == null) {
                    dao.insertExcludedCategory(
                        BudgetExcludedCategoryEntity(
                            categoryId = id,
                            budgetId = bookId
                        )
                    )
                }
            }

            // lastUpdate and the preference read the clock separately, so they can differ by a few
            // milliseconds.
            val currentTimeMillis = System.currentTimeMillis()
            book.lastUpdate = currentTimeMillis
            dao.updateBudget(book)

            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }
}
