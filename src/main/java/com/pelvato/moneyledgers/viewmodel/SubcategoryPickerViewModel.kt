/*
 * Exposes, as LiveData, the subcategories of the category id it is built with; a null id throws at
 * construction because of the !! below.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.SubcategoryEntity

class SubcategoryPickerViewModel(val app: Application, val id:String?): AndroidViewModel(app) {

    val list: LiveData<List<SubcategoryEntity>> =
        AppDatabase.getInstance(app).categoryDao().getSubcategories(id!!)

}
