/*
 * Holds the selected position in DataUtil's currency list, starts it from the device locale's
 * currency, and saves the choice to a fixed book row and to preferences. init looks up the
 * locale's currency code, using "USD" if that lookup throws, and selects the matching list entry.
 * If no entry matches, the value stays at 143.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil
import java.util.Currency
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SetupCurrencyViewModel(val app: Application): AndroidViewModel(app) {

    private val _currencyIndex = MutableLiveData<Int>(143)
    val currencyIndex: LiveData<Int>
        get() = _currencyIndex

    init {
        val localeCurrencyCode = try {
            Currency.getInstance(Locale.getDefault()).currencyCode
        } catch (_: Exception) {
            "USD"
        }
        DataUtil.getCurrenciesList()
            .firstOrNull { it.code == localeCurrencyCode }
            ?.let { src ->
                DataUtil.getCurrenciesList()
                    .indexOf(src)
                    .let {
                        // setCurrency writes through LiveData.setValue, which must run on the main
                        // thread, so init relies on the ViewModel being built there.
                        setCurrency(it)
                    }
            }
    }

    fun saveCurrency() {
        // This scope is not viewModelScope, so the save keeps running after the ViewModel is
        // cleared.
        CoroutineScope(Dispatchers.IO).launch {
            val db = AppDatabase.getInstance(getApplication())
            val dao = db.bookDao()

            /** Update the book's currency */
            dao.getBookEntityById("b80e71bi66xn6mu4r3uxe640b001")?.apply {
                // Runs only when the book row exists; otherwise neither the row nor the preference
                // changes.
                val cIndex = _currencyIndex.value?: 143
                this.currency = cIndex
                this.lastUpdate = Date().time
                db.bookDao().updateBook(this)
                /** Save selected currency */
                PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", cIndex)
            }
        }
    }

    fun setCurrency(index: Int){
        _currencyIndex.value = index
    }

}
