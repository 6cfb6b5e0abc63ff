/*
 * Backs a currency picker dialog. On creation, a coroutine loads the recent currency ids and the
 * full currency list from the database into LiveData. TripleTrigger combines the query, the list
 * and the recents into filterList: headed sections when the query is empty, otherwise the
 * currencies that match it. setCurrencyEntity publishes the stored entity for a chosen position,
 * and color exposes the BOOK_COLOR preference.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.CurrencyEntity
import com.pelvato.moneyledgers.helper.TripleTrigger
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil

import java.util.Currency
import java.util.Locale

import kotlinx.coroutines.launch

class CurrencyDialogPickerViewModel(
    val app: Application
) : AndroidViewModel(app) {

    // Currency Entity accessible for other component
    val currencyEntity: MutableLiveData<CurrencyEntity> =
        MutableLiveData()
    private val recentCurrency = MutableLiveData<List<Int>>()
    val color: LiveData<Int> = PrefUtil.getInstance(app).getIntFlow("BOOK_COLOR").asLiveData()

    val query = MutableLiveData("")
    var currencyList = MutableLiveData<List<CurrencyEntity>>(ArrayList())

    // Recent currencies and all currencies with section headers, or the matches of the query
    val filterList: LiveData<List<Any>> = TripleTrigger(query, currencyList, recentCurrency)
        .map { triple ->
            if (triple.second == null) {
                // Until the currency list has a value, nothing is shown.
                return@map emptyList()
            }

            // If query is empty
            if (triple.first == null || triple.first!!.isEmpty()) {
                val allData = ArrayList<Any>()

                // The headers appear only once recents have loaded, so the result is "RECENT", the
                // recent entities, "ALL_CURRENCY", then every currency.
                if (triple.third != null) {
                    allData.add("RECENT")
                    for (i in triple.third!!) {
                        // Matching by id keeps the recent order; for recents [5, 2], entity 5
                        // comes before 2, and an id with no entity adds nothing.
                        allData.addAll(triple.second!!.filter { it.id == i })
                    }

                    allData.add("ALL_CURRENCY")
                }

                allData.addAll(triple.second!!)
                return@map allData
            }

            // Display names use the first app locale, falling back to the device default.
            val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.getDefault()
            val searchText = triple.first ?: return@map emptyList()
            triple.second!!.filter {
                // A code Currency does not recognise throws here, so the stored name is matched
                // instead.
                val displayName = try {
                    Currency.getInstance(it.code).getDisplayName(locale)
                } catch (e: Exception) {
                    it.name
                }
                (it.name.contains(searchText, true) ||
                        it.code.contains(searchText, true) ||
                        displayName.contains(searchText, true))
            }
        }

    fun setQuery(query: String) {
        this.query.value = query
    }

    // Setting current currency entity
    fun setCurrencyEntity(id: Int) {
        viewModelScope.launch {
            // id is a position in DataUtil's list, not a database id; that entry's code selects
            // the stored entity.
            val currencyCode = DataUtil.getCurrenciesList()[id].code
            currencyEntity.value = AppDatabase.getInstance(app)
                .currencyDao().getCurrencyByCode(currencyCode)
        }
    }

    init {
        viewModelScope.launch {
            recentCurrency.value = AppDatabase.getInstance(app)
                .currencyDao().getRecentCurrency()
            currencyList.value = AppDatabase.getInstance(app)
                .currencyDao().getCurrency()
        }
    }
}
