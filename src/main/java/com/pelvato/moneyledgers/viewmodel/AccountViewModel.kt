/*
 * Holds two loading flags, exposed read-only as LiveData and changed only through the setters,
 * plus a color read from preferences when the view model is created.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.pelvato.moneyledgers.util.PrefUtil

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AccountViewModel(app: Application) : AndroidViewModel(app) {

    private val _photoLoading = MutableLiveData<Boolean>(false)
    private val _nameLoading = MutableLiveData<Boolean>(false)

    val photoLoading: LiveData<Boolean>get() =  _photoLoading
    val nameLoading: LiveData<Boolean>get() = _nameLoading

    /**
     * Stays 0 until the coroutine in init finishes reading preferences, so code reading it right
     * after construction can still see 0.
     */
    var color: Int = 0

    init {
        // Load the saved book color once from preferences
        viewModelScope.launch {
            color = PrefUtil.getInstance(app)
                .getIntFlow("BOOK_COLOR").first()
        }
    }

    fun setPhotoLoading(loading: Boolean) {
        // LiveData.setValue must be called on the main thread.
        _photoLoading.value = loading
    }

    fun setNameLoading(loading: Boolean) {
        _nameLoading.value = loading
    }
}
