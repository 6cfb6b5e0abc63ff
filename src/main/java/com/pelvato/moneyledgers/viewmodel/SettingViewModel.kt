/*
 * Holds the settings screen's state: stored preferences read through PrefUtil are exposed as
 * LiveData, and setter methods write changes back from coroutines in viewModelScope. Most settings
 * follow their preference flow, while the four boolean switches read their value once. The
 * passcode string and the fingerprint flag are paired through DoubleTrigger into a single
 * three-state value. getExchangeRate fetches currency rates from the network on the IO dispatcher,
 * writes them into the currency table, and switches back to the main thread to run the caller's
 * callback and show a toast.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.helper.NetworkHelper
import com.pelvato.moneyledgers.util.PrefUtil
import com.pelvato.moneyledgers.util.ReminderUtil
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Kept private; callers see it only through the derived passcode state and isPasswordSet.
     */
    private val _passcode = PrefUtil.getInstance(app).getStringFlow("PASSCODE").asLiveData()
    private val _fingerprint = PrefUtil.getInstance(app).getIntFlow("PASSCODE_FINGERPRINT").asLiveData()
    val lastSync = PrefUtil.getInstance(app).getLongFlow("SYNC_TIMESTAMP").asLiveData()
    val rateLastUpdate = PrefUtil.getInstance(app).getLongFlow("RATE_TIMESTAMP_3").asLiveData()
    val dayOfWeek = PrefUtil.getInstance(app).getIntFlow("DAY_OF_WEEK").asLiveData()
    val dayOfMonth = PrefUtil.getInstance(app).getIntFlow("DAY_OF_MONTH").asLiveData()
    val homeScreen = PrefUtil.getInstance(app).getIntFlow("HOME_SCREEN").asLiveData()
    val reminder = PrefUtil.getInstance(app).getIntFlow("REMINDER").asLiveData()
    val theme = PrefUtil.getInstance(app).getIntFlow("THEME").asLiveData()
    val language = PrefUtil.getInstance(app).getIntFlow("LANGUAGE").asLiveData()
    val amountDisplayStyle = PrefUtil.getInstance(app).getIntFlow("AMOUNT_DISPLAY_STYLE").asLiveData()

    // 1: no passcode, 2: passcode only, 3: passcode with fingerprint
    val passcode: LiveData<Int> =
        DoubleTrigger(_passcode, _fingerprint).map {
            // A missing passcode counts as empty, so it falls to state 1.
            val passcode = it.first ?: ""
            // Only a stored 1 turns fingerprint on; null or any other number is off, so passcode
            // "1234" with fingerprint 0 gives state 2.
            val fingerprint = (it.second ?: 0) == 1
            when {
                passcode.isEmpty() -> 1
                !fingerprint -> 2
                else -> 3
            }
        }

    /**
     * Each of these emits the first stored value once and never again, so later writes from the
     * toggle methods do not re-emit here. A stored 1 reads as true and anything else as false.
     */
    val bookColor = liveData { emit(PrefUtil.getInstance(app).getIntFlow("BOOK_COLOR").first()) }
    val showSubcategory = liveData { emit(PrefUtil.getInstance(app).getIntFlow("SHOW_SUBCATEGORY").first() == 1) }
    val showCurrency = liveData { emit(PrefUtil.getInstance(app).getIntFlow("SHOW_CURRENCY").first() == 1) }
    val soundEffect = liveData { emit(PrefUtil.getInstance(app).getIntFlow("SOUND_EFFECT").first() == 1) }
    val carryOver = liveData { emit(PrefUtil.getInstance(app).getIntFlow("CARRY_OVER").first() == 1) }

    fun isPasswordSet(): Boolean {
        // The value stays null until the flow has been collected, which only happens while the
        // LiveData is active, so an early call returns false.
        val value = _passcode.value
        return !(value == null || value.isEmpty())
    }

    /**
     * Stores 1 or 0, matching the == 1 check that showSubcategory uses when reading.
     */
    fun toggleShowSubcategory(isChecked: Boolean) {
        viewModelScope.launch {
            PrefUtil.getInstance(app).putInt("SHOW_SUBCATEGORY", if (isChecked) 1 else 0)
        }
    }

    fun toggleShowCurrency(isChecked: Boolean) {
        viewModelScope.launch {
            PrefUtil.getInstance(app).putInt("SHOW_CURRENCY", if (isChecked) 1 else 0)
        }
    }

    fun toggleSoundEffect(isChecked: Boolean) {
        viewModelScope.launch {
            PrefUtil.getInstance(app).putInt("SOUND_EFFECT", if (isChecked) 1 else 0)
        }
    }

    fun toggleCarryOver(isChecked: Boolean) {
        viewModelScope.launch {
            PrefUtil.getInstance(app).putInt("CARRY_OVER", if (isChecked) 1 else 0)
        }
    }

    fun setReminder(value: Int) {
        viewModelScope.launch {
            PrefUtil.getInstance(app).putInt("REMINDER", value)
            // Runs after the write in the same coroutine, so the reminder is set up only once the
            // new value is stored.
            ReminderUtil.setReminder(app)
        }
    }

    fun setTheme(value: Int) {
        viewModelScope.launch {
            PrefUtil.getInstance(app).putInt("THEME", value)
        }
    }

    fun setLanguage(value: Int) {
        viewModelScope.launch {
            PrefUtil.getInstance(app).putInt("LANGUAGE", value)
        }
    }

    fun setDayOfWeek(value: Int) {
        viewModelScope.launch {
            PrefUtil.getInstance(app).putInt("DAY_OF_WEEK", value)
        }
    }

    fun setDayOfMonth(value: Int) {
        viewModelScope.launch {
            PrefUtil.getInstance(app).putInt("DAY_OF_MONTH", value)
        }
    }

    fun setHomeScreen(value: Int) {
        viewModelScope.launch {
            PrefUtil.getInstance(app).putInt("HOME_SCREEN", value)
        }
    }

    fun setAmountDisplayStyle(value: Int) {
        viewModelScope.launch {
            PrefUtil.getInstance(app).putInt("AMOUNT_DISPLAY_STYLE", value)
        }
    }

    fun getExchangeRate(callback: () -> Unit) {
        // Runs off the main thread for the database and network work; each return path below
        // switches to Main before calling the callback or showing a toast.
        viewModelScope.launch(Dispatchers.IO) {
            // if the rate is last updated within 1 minute, do not carry out update
            val timestamp = PrefUtil.getInstance(app).getLongFlow("RATE_TIMESTAMP_3").first()
            // Throttle: a timestamp written 30,000 ms ago is within the 60,000 ms window, so
            // nothing is fetched and the user still sees the updated message.
            if (Date().time - timestamp < 1000 * 60) {
                withContext(Dispatchers.Main) {
                    callback()
                    Toast.makeText(app, R.string.updated, Toast.LENGTH_SHORT).show()
                }
                return@launch
            }
            val currencies = AppDatabase.getInstance(app).currencyDao().getCurrency()
            // With no stored currencies there is nothing to update, so the callback runs without a
            // toast.
            if (currencies.isEmpty()) {
                withContext(Dispatchers.Main) { callback() }
                return@launch
            }
            if (!NetworkHelper.isNetworkAvailable(app)) {
                withContext(Dispatchers.Main) {
                    callback()
                    Toast.makeText(app, R.string.network_error, Toast.LENGTH_SHORT).show()
                }
                return@launch
            }
            try {
                // A null response is turned into an exception so that it ends in the same
                // network-error path as other failures.
                val exchangeRequest = NetworkHelper.getExchangeRequest()
                    ?: throw IllegalStateException("No exchange response")
                val rates = NetworkHelper.parseExchangeResponse(exchangeRequest)
                // Rates whose code has no matching database row are skipped; only existing
                // currencies get a new rate.
                rates.forEach {
                    val currencyDao = AppDatabase.getInstance(app).currencyDao()
                    val entity = currencyDao.getCurrencyByCode(it.code)
                    if (entity != null) {
                        entity.rate = it.rate
                        currencyDao.updateCurrency(entity)
                    }
                }

                // Written only after every row has been updated, so a failure partway leaves the
                // old timestamp and the next call fetches again.
                PrefUtil.getInstance(app).putLong("RATE_TIMESTAMP_3", Date().time)

                withContext(Dispatchers.Main) {
                    callback()
                    Toast.makeText(app, R.string.updated, Toast.LENGTH_SHORT).show()
                }
            }
            catch (e : Exception) {
                // Catches failures from the request, the parsing and the database writes alike,
                // and reports all of them as a network error.
                withContext(Dispatchers.Main) {
                    callback()
                    Toast.makeText(app, R.string.network_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
