/*
 * Exposes profile data for the home screen: database-backed record totals and check-in history, a
 * check-in action for today, and an in-memory VIP flag that starts false.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.database.entity.CheckInEntity
import com.pelvato.moneyledgers.util.DateUtil

import kotlinx.coroutines.launch

class HomeProfileViewModel(val app: Application) : AndroidViewModel(app) {
    
    val totalRecord = AppDatabase.getInstance(app).recordDao().getTotalRecord()
    val checkInList = AppDatabase.getInstance(app).checkInDao().getCheckInList()
    /**
     * The day number is computed once at construction, so this value stays tied to that day even
     * if the date later changes.
     */
    val todayCheckInCount = AppDatabase.getInstance(app).checkInDao()
        .getCheckInWithDate(DateUtil.daysSince1970(DateUtil.getDate()))
    
    private val _isVip: MutableLiveData<Boolean> = MutableLiveData(false)
    
    val isVip: LiveData<Boolean>
        get() {
            return _isVip
        }
    
    fun checkInNow() {
        viewModelScope.launch {
            val dayFrom1970 = DateUtil.daysSince1970(DateUtil.getDate())
            // Runs on viewModelScope, so the lookup and insert stop if the view model is cleared;
            // the insert is skipped when today already has a check-in.
            if (AppDatabase.getInstance(app).checkInDao().getCheckInByDate(dayFrom1970) == 0) {
                AppDatabase.getInstance(app).checkInDao().insertCheckIn(
                    CheckInEntity()
                )
            }
        }
    }
    
    val isVipValue: Boolean
        get() = _isVip.value ?: false
    
    fun setVip(isVip: Boolean) {
        _isVip.value = isVip
    }
    
}
