/*
 * Holds the category picker's state: a multi-select list of category ids in which "ALL_CATEGORIES"
 * excludes every other id, the category list queried once with argument 0, and a color that
 * follows whichever book id was set last.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.pojo.Category

class CategoryDialogPickerViewModel(app: Application) : AndroidViewModel(app) {
    private val _selectedIds = MutableLiveData<MutableList<String>>(mutableListOf())
    val selectedIds: LiveData<MutableList<String>> get() = _selectedIds

    val categories: LiveData<List<Category>>

    private val _bookId = MutableLiveData<String>()
    /**
     * Each setBookId call switches the observed source to that book's color query, and nothing is
     * emitted until an id has been set.
     */
    val color: LiveData<Int> = _bookId.switchMap { bookId -> AppDatabase.getInstance(app).bookDao().getBookColorById(bookId) }

    init {
        val db = AppDatabase.getInstance(app)
        categories = db.categoryDao().getCategoriesAndSubcategories(0)
    }

    fun setSelectedIds(ids: MutableList<String>) {
        // An empty list is ignored, so the previous selection stays.
        if (ids.isNotEmpty()) {
            _selectedIds.value = ids
        }
    }

    fun currentSelectedIds(): MutableList<String> = _selectedIds.value ?: mutableListOf()

    fun selectOrDeselectId(id: String) {
        _selectedIds.value?.let { list ->
            if (id == "ALL_CATEGORIES") {
                list.clear()
                list.add(id)
            } else {
                // Picking a single id first drops the "ALL_CATEGORIES" marker, so [ALL_CATEGORIES]
                // followed by X gives [X].
                if ("ALL_CATEGORIES" in list) {
                    list.clear()
                }
                if (id in list) {
                    list.remove(id)
                } else {
                    list.add(id)
                }
            }
            // The list was changed in place, and setting it again is what notifies observers.
            _selectedIds.value = list
        }
    }

    fun setBookId(id: String){
        _bookId.value = id
    }
}
