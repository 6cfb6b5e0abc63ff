/*
 * Holds the state of an exchange-rate entry: a source amount in hundredths, source and target
 * currency indexes, the converted amount as an editable string, and a rate. setMainAmount derives
 * the string from the rate, updateRate derives the rate from the string, and keypad calls edit the
 * string through CalculatorHelper; verify reports whether both amount and rate are positive.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.pelvato.moneyledgers.helper.CalculatorHelper
import com.pelvato.moneyledgers.helper.DoubleTrigger
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

class ExchangeRateViewModel(val app: Application) : AndroidViewModel(app) {
    
    private val _mainAmount: MutableLiveData<Long> = MutableLiveData(0L)
    private val _mainCurrency: MutableLiveData<Int> = MutableLiveData(0)
    private val _targetCurrency: MutableLiveData<Int> = MutableLiveData(0)
    private val _amount: MutableLiveData<String> = MutableLiveData("0")
    private val _rate: MutableLiveData<Float> = MutableLiveData(1f)
    
    /**
     * Recomputed whenever amount or rate changes; a missing amount counts as "0" and a missing
     * rate as 0, and either case yields false.
     */
    val verify: LiveData<Boolean> = DoubleTrigger(_amount, _rate).map {
        BigDecimal(it.first ?: "0") > BigDecimal(0) && (it.second?.toFloat() ?: 0f) > 0f
    }
    
    val mainAmount: LiveData<Long>
        get() = _mainAmount
    
    val mainCurrency: LiveData<Int>
        get() = _mainCurrency
    
    fun setMainCurrency(currency: Int) {
        _mainCurrency.value = currency
    }
    
    val targetCurrency: LiveData<Int>
        get() = _targetCurrency
    
    fun setTargetCurrency(currency: Int) {
        _targetCurrency.value = currency
    }
    
    val amount: LiveData<String>
        get() = _amount
    
    val rate: LiveData<Float>
        get() = _rate
    
    fun setRate(rate: Float) {
        _rate.value = rate
    }
    
    val currentRate: Float
        get() = _rate.value ?: 1f
    
    fun updateRate() {
        val mainAmountValue = _mainAmount.value ?: 0L
        // Scales the typed string up to hundredths to match mainAmount's unit; e.g. "61.72"
        // against 12345 gives 6172 / 12345 ≈ 0.49996, kept to 8 decimals and made non-negative.
        val hundredfold = _amount.value!!.toBigDecimal() * BigDecimal(100)
        val rate = abs(hundredfold.divide(mainAmountValue.toBigDecimal(), 8, RoundingMode.HALF_EVEN).toFloat())
        setRate(rate)
    }
    
    fun setMainAmount(amount: Long) {
        _mainAmount.value = amount
        val currency = DataUtil.getCurrenciesList()[targetCurrency.value ?: 0]
        val fraction: Int = ConvertUtil.getCurrencyFraction(currency.code)
        val rateValue = rate.value ?: 1f
        // Divides by 100 because mainAmount is in hundredths, then rounds to the target currency's
        // fraction digits; e.g. 12345 at rate 0.5 gives 61.725, rounded half-even to "61.72".
        _amount.value = amount.toBigDecimal().multiply(BigDecimal(rateValue.toDouble())).divide(BigDecimal(100))
            .setScale(fraction, RoundingMode.HALF_EVEN).toString()
    }
    
    /**
     * False until the first keypad action; the first digit or dot discards the preset amount and
     * starts from "0", and escapeAmount sets it true so later taps keep editing.
     */
    var firstTap = false
    fun addAmountDigit(digit: String) {
        if (!firstTap) {
            firstTap = true
            _amount.value = "0"
        }
        _amount.value = _amount.value?.let { CalculatorHelper.digit(it, digit) }
    }
    
    fun addAmountDot() {
        if (!firstTap) {
            firstTap = true
            _amount.value = "0"
        }
        _amount.value = _amount.value?.let {
            val currency = DataUtil.getCurrenciesList()[targetCurrency.value ?: 0]
            // Currencies with no fraction digits get "00" appended through the digit path instead
            // of a decimal point.
            if (ConvertUtil.getCurrencyFraction(currency.code) == 0) {
                CalculatorHelper.digit(it, "00")
            } else {
                CalculatorHelper.dot(it)
            }
        }
    }
    
    fun escapeAmount() {
        firstTap = true
        _amount.value = _amount.value?.let { CalculatorHelper.escape(it) }
    }
    
}
