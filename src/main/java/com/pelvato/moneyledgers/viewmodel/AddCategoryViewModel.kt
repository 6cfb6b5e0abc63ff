/*
 * Holds the type, icon and color picked on a category form as LiveData and writes the category to
 * the database when it is saved. A non-null id selects an update of that row; a null id selects an
 * insert. Both paths run on an IO coroutine and read the LiveData values at that moment, using the
 * expense type and icon 0 when a value is null. Each save then stores the current time under the
 * data-update timestamp preference.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.CategoryEntity
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddCategoryViewModel(app: Application, id: String?) : AndroidViewModel(app) {

    val id: String?
    val app: Application

    private val _type = MutableLiveData<DataUtil.RecordType>(DataUtil.RecordType.EXPENSE)
    val type: LiveData<DataUtil.RecordType>
        get() = _type

    private val _icon = MutableLiveData<Int>(0)
    val icon: LiveData<Int>
        get() = _icon

    private val _color = MutableLiveData<Int>(0)
    val color: LiveData<Int>
        get() = _color


    init {
        this.id = id
        this.app = app
    }

    fun setType(type: DataUtil.RecordType) {
        _type.value = type
    }

    /**
     * Returns the numeric value of the selected type, or the expense value when none is set.
     */
    fun getType(): Int {
        return type.value?.value ?: DataUtil.RecordType.EXPENSE.value
    }

    fun setIcon(icon: Int) {
        _icon.value = icon
    }

    fun setColor(color: Int) {
        _color.value = color
    }

    fun getColor(): Int {
        return color.value ?: 0
    }

    fun saveCategory(name: String) {

        id?.let {
            editCategory(it, name)

        } ?: addCategory(name)
    }

    private fun editCategory(id: String, name: String) {
        CoroutineScope(Dispatchers.IO).launch {
            var db = AppDatabase.getInstance(getApplication())
            // The non-null assertion requires a row with this id; if none exists, it throws inside
            // the coroutine and nothing is written.
            var category = db.categoryDao().fetchCategoryEntityById(id)!!
            category.lastUpdate = System.currentTimeMillis()
            category.type = type.value?.value ?: DataUtil.RecordType.EXPENSE.value
            category.icon = icon.value ?: 0

            // A default category keeps an empty name while it still matches its built-in label
            category.name = if (category.defaultCategory == -1) {
                name
            } else {
                // defaultCategory is an index into the built-in names, so a value of 2 compares
                // the name against the third label.
                if (name == DataUtil.getDefaultCategoryName(app)[category.defaultCategory]) {
                    ""
                } else {
                    name
                }
            }
            db.categoryDao().updateCategory(category)
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)
        }
    }

    private fun addCategory(name: String) {

        CoroutineScope(Dispatchers.IO).launch {
            var db = AppDatabase.getInstance(getApplication())
            // The last index for this type comes from the DAO, or 0 when there is none.
            var lastIndex =
                db.categoryDao().getCategoryLastIndex(type.value?.value ?: DataUtil.RecordType.EXPENSE.value) ?: 0

            var category =
                CategoryEntity(name, icon.value ?: 0, lastIndex - 1, type.value?.value ?: DataUtil.RecordType.EXPENSE.value)
            AppDatabase.getInstance(getApplication()).categoryDao().insertCategory(category)
            PrefUtil.getInstance(app).putLong("DATA_UPDATE_TIMESTAMP", Date().time)

        }


    }


}
