/*
 * Lists the books of the group whose id is stored under the "BOOK_ID" preference. That id is
 * switchMapped to the group's book ids, and those ids to Book rows, so a change in the preference
 * re-runs both queries. The id picked in the dialog is held separately.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap

import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.pojo.Book
import com.pelvato.moneyledgers.util.PrefUtil

class LedgerGroupDialogPickerViewModel(app: Application) : AndroidViewModel(app) {
    private val _selectedId = MutableLiveData<String>("")
    val selectedId: LiveData<String> get() = _selectedId

    fun setSelectedId(id: String) {
        _selectedId.value = id
    }

    private val _groupId =
        PrefUtil.getInstance(app).getStringFlow("BOOK_ID").asLiveData()

    /**
     * Returns "" until the preference LiveData holds a value.
     */
    val groupId: String get() = _groupId.value ?: ""

    private val _bookIds = _groupId.switchMap {
        AppDatabase.getInstance(app).bookDao().getBookIdsByBookGroupId(it)
    }

    val books: LiveData<List<Book>> = _bookIds.switchMap {
        AppDatabase.getInstance(app).bookDao().getBookByIds(it)
    }
}
