/*
 * PrefUtil stores app settings as typed key-value pairs in a Preferences DataStore, plus one
 * foreground timestamp in a separate SharedPreferences file. Each write is a suspend call that
 * runs a single edit transaction. Each read returns a Flow mapped from dataStore.data, so
 * collectors get a fresh value after every later edit. getInstance lazily builds one shared
 * instance over the DataStore produced by the Context delegate, and the companion holds the raw
 * key names callers pass in.
 */
package com.pelvato.moneyledgers.util

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Callers pass plain names and each method wraps them in a typed key, so a value written with
 * putInt should be read back through the Int methods under the same name.
 */
class PrefUtil(private val dataStore: DataStore<Preferences>) {

    /**
     * edit suspends until the change is persisted, so code after putLong returns can rely on the
     * new value being stored.
     */
    suspend fun putLong(key: String, value: Long) {
        dataStore.edit {
            it[longPreferencesKey(key)] = value
        }
    }

    suspend fun putString(key: String, value: String) {
        dataStore.edit {
            it[stringPreferencesKey(key)] = value
        }
    }

    suspend fun putInt(key: String, value: Int) {
        dataStore.edit {
            it[intPreferencesKey(key)] = value
        }
    }

    /**
     * A missing key and a stored 0 both emit 0; use hasIntFlow when the difference matters.
     */
    fun getIntFlow(key: String): Flow<Int> {
        val key = intPreferencesKey(key)
        return dataStore.data.map {
            it[key] ?: 0 // Default to 0 if value is missing
        }
    }

    /**
     * Re-evaluated on every DataStore emission, so it flips to true as soon as any putInt with
     * this name completes.
     */
    fun hasIntFlow(key: String): Flow<Boolean> {
        val key = intPreferencesKey(key)
        return dataStore.data.map {
            it.contains(key)
        }
    }

    /**
     * A missing key emits "", so an unset string and a stored empty string look the same to
     * collectors.
     */
    fun getStringFlow(key: String): Flow<String> {
        val key = stringPreferencesKey(key)
        return dataStore.data.map {
            it[key] ?: "" // Default to empty string if value is missing
        }
    }

    /**
     * As with the Int flow, an unset key and a stored 0L both emit 0L.
     */
    fun getLongFlow(key: String): Flow<Long> {
        val key = longPreferencesKey(key)
        return dataStore.data.map {
            it[key] ?: 0L // Default to 0 if value is missing
        }
    }

    companion object {
        private const val DATA_STORE_NAME = "DATA_STORE"
        /**
         * The delegate gives one DataStore per process for this file name, which every instance
         * built here shares.
         */
        private val Context.dataStore by preferencesDataStore(name = DATA_STORE_NAME)

        @Volatile
        private var instance: PrefUtil? = null

        /**
         * Every call takes the lock, so concurrent first calls still create only one PrefUtil.
         */
        fun getInstance(context: Context): PrefUtil {
            return synchronized(this) {
                instance ?: PrefUtil(context.dataStore).also { instance = it }
            }
        }

        /**
         * Returns -1 when nothing was ever saved, which callers can tell apart from a stored time.
         */
        fun getLastForeground(c: Context): Long {
            val prefs = c.getSharedPreferences("money_ledgers_prefs", Context.MODE_PRIVATE)
            return prefs.getLong("last_foreground", -1)
        }

        /**
         * apply() writes in the background, and this file is separate from the DataStore, so the
         * value never appears in the flows above.
         */
        fun setLastForeground(c: Context, time: Long) {
            val prefs: SharedPreferences =
                c.getSharedPreferences("money_ledgers_prefs", Context.MODE_PRIVATE)

            with(prefs.edit()) {
                putLong("last_foreground", time); apply()
            }
        }

        // =================================================================================================================================
        // == Keys
        // =================================================================================================================================
        /* * Keys */
        const val KEY_BOOK_COLOR = "BOOK_COLOR"
        const val KEY_BOOK_ID = "BOOK_ID"
        const val KEY_BOOK_CURRENCY = "BOOK_CURRENCY"
        const val KEY_BOOK_STYLE = "BOOK_STYLE"

        /* * Preview Flags */
        const val KEY_PREVIEW_LOCATION = "PREVIEW_LOCATION"
        const val KEY_PREVIEW_NOTE = "PREVIEW_NOTE"
        const val KEY_PREVIEW_PHOTO = "PREVIEW_PHOTO"
        const val KEY_PREVIEW_CURRENCY = "PREVIEW_CURRENCY"

        /* * Ads */
        const val KEY_ADS_COUNTER = "ADS_COUNTER"
        const val KEY_ADS_MAX_COUNTER = "ADS_MAX_COUNTER"

        /* * Usage Info */
        const val KEY_CARRY_OVER = "CARRY_OVER"
        const val KEY_PASSCODE = "PASSCODE"
        const val KEY_PASSCODE_FINGERPRINT="PASSCODE_FINGERPRINT"

        /* * Timestamps */
        const val KEY_LAST_RATE_TIMESTAMP_3 = "RATE_TIMESTAMP_3"
        const val KEY_LAST_SYNC_TIMESTAMP = "SYNC_TIMESTAMP"
        const val KEY_LAST_DATA_UPDATE_TIMESTAMP = "DATA_UPDATE_TIMESTAMP"

        /* * Settings */
        const val KEY_SETTING_THEME = "THEME"
        const val KEY_SETTING_AMOUNT_DISPLAY_STYLE = "AMOUNT_DISPLAY_STYLE"
        const val KEY_SETTING_SOUND_EFFECT = "SOUND_EFFECT"
        const val KEY_SETTING_SHOW_SUBCATEGORY = "SHOW_SUBCATEGORY"
        const val KEY_SETTING_HOME_SCREEN = "HOME_SCREEN"
        const val KEY_SETTING_SHOW_CURRENCY = "SHOW_CURRENCY"
        const val KEY_SETTING_LANGUAGE = "LANGUAGE"

        const val KEY_SETTING_REMINDER = "REMINDER"
        const val KEY_SETTING_DAY_OF_WEEK = "DAY_OF_WEEK"
        const val KEY_SETTING_DAY_OF_MONTH = "DAY_OF_MONTH"

        /* * Ask Rate */
        const val KEY_ASK_RATE_TIMESTAMP = "ASK_RATE_TIMESTAMP"
        const val KEY_ASK_RATE = "ASK_RATE"

        /* * Walk Through */
        const val KEY_WALK_THROUGH = "WALK_THROUGH"

        /* * Last Input Book ID */
        const val KEY_LAST_INPUT_BOOK_ID = "LAST_INPUT_BOOK_ID"

        /* * Inputting Preferences */
        const val KEY_DATE_MODE = "DATE_MODE"

        const val KEY_LEDGER_PICKER_MODE = "LEDGER_PICKER_MODE"

        /**
         * These are key names only; the stored type depends on which put or get method the caller
         * uses.
         */
        const val KEY_INPUT_DATE = "INPUT_DATE"
        const val KEY_INPUT_TIME = "INPUT_TIME"
    }
}
