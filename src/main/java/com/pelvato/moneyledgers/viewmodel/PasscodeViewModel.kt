/*
 * Holds the state of a passcode screen (digits typed so far, which prompt to show, and fingerprint
 * status) and exposes it to the UI as LiveData. The stored passcode, book color and fingerprint
 * setting are each read once from PrefUtil flows, and changes are written back through PrefUtil in
 * viewModelScope. The UI appends or removes digits and then calls validatePassword. That call
 * either checks the input against the stored passcode or runs a choose-then-confirm sequence, and
 * reports the result through its callback.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.pelvato.moneyledgers.util.DataUtil.FingerprintState
import com.pelvato.moneyledgers.util.DataUtil.PasswordState
import com.pelvato.moneyledgers.util.PrefUtil

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

class PasscodeViewModel(val app: Application) : AndroidViewModel(app) {

    private val _fingerprintState = MutableLiveData(FingerprintState.IDLE)
    private val _state = MutableLiveData(PasswordState.ENTER)
    private val _pinCode = MutableLiveData("")
    /**
     * Stays empty until the init coroutine loads it, and while empty validatePassword treats any
     * input as choosing a new passcode.
     */
    private var _passcode = ""
    /**
     * Holds the first entry of the choose flow; when empty, the next accepted entry becomes that
     * first choice rather than a confirmation.
     */
    private var _confirmPasscode = ""
    // 1 switches validation to the choose/confirm flow for a new passcode
    var action = 2

    val fingerprintState: LiveData<FingerprintState>
        get() = _fingerprintState
    val pinCode: LiveData<String>
        get() = _pinCode
    val state: LiveData<PasswordState>
        get() = _state
    var color: LiveData<Int> = liveData {
        emit(PrefUtil.getInstance(app).getIntFlow("BOOK_COLOR").first())
    }
    var useFingerprint: LiveData<Boolean> = liveData {
        emit(PrefUtil.getInstance(app).getIntFlow("PASSCODE_FINGERPRINT").first() == 1)
    }

    init {
        // Load the stored passcode; without one the user has to choose a new one
        viewModelScope.launch {
            _passcode = PrefUtil.getInstance(app).getStringFlow("PASSCODE").first()
            setState(if (_passcode.isEmpty()) PasswordState.CHOOSE else PasswordState.ENTER)
        }
    }

    fun toggleUseFingerprint(v: Boolean) {
        viewModelScope.launch {
            PrefUtil.getInstance(app).putInt("PASSCODE_FINGERPRINT", if (v) 1 else 0)
        }
    }

    fun setState(state: PasswordState) {
        _state.value = state
    }

    fun setFingerprintState(state: FingerprintState) {
        _fingerprintState.value = state
    }

    fun setPassword(password: String) {
        viewModelScope.launch {
            PrefUtil.getInstance(app).putString("PASSCODE", password)
        }
    }

    fun clearPassword() {
        setPassword("")
    }

    fun clearPinCode() {
        _pinCode.value = ""
    }

    fun appendDigit(digit: String) {
        _pinCode.value = "${_pinCode.value ?: ""}$digit"
    }

    fun escapeDigit() {
        var value = _pinCode.value ?: ""
        if (value.isNotEmpty())
            // Drops only the last character; an empty value stays empty.
            value = value.substring(0, value.length - 1)
        _pinCode.value = value
    }

    fun validatePassword(password: String, pass: (Boolean) -> Unit) {
        // Inputs shorter than four characters return without calling pass, so calling this after
        // each digit has no effect until four are typed.
        if (password.length < 4)
            return
        if (_passcode.isEmpty() || action == 1) {
            if (_confirmPasscode.isEmpty()) {
                _confirmPasscode = password
                setState(PasswordState.CONFIRM)
                clearPinCode()
            } else {
                if (_confirmPasscode == password) {
                    // The save runs in a coroutine; _passcode in memory keeps its old value.
                    setPassword(password)
                    pass(true)
                    return
                } else {
                    // For example, 1234 then 1243 shows CONFIRM_ERROR, and the next entry is taken
                    // as a new first choice.
                    _confirmPasscode = ""
                    setState(PasswordState.CONFIRM_ERROR)
                    clearPinCode()
                }
            }
        } else {
            val isPassword = password == _passcode
            if (!isPassword) {
                setState(PasswordState.ERROR)
                clearPinCode()
            }
            // When checking an existing passcode, pass is called on both outcomes; in the choose
            // flow it is called only after a matching confirmation.
            pass(isPassword)
        }
    }
}
