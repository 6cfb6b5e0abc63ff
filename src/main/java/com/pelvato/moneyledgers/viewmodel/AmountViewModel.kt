package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelvato.moneyledgers.helper.CalculatorHelper
import com.pelvato.moneyledgers.util.ConvertUtil
import com.pelvato.moneyledgers.util.DataUtil
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Holds calculator-style entry state: a currency index, the amount as an expression string, and a
 * color. setAmount turns a stored amount in hundredths into an editable string that uses "." as
 * the decimal point. Key handlers pass that string through CalculatorHelper. getAmountValue
 * evaluates the string and converts it back to absolute hundredths.
 */
class AmountViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Index into DataUtil.getCurrenciesList(), which also picks the fraction digits.
     */
    private val _currency = MutableLiveData(0)
    private val _amount = MutableLiveData("0")

    // True when the amount is an equation that does not end with an operator
    val isEqual: LiveData<Boolean> = _amount.map { CalculatorHelper.isEquation(it) && !CalculatorHelper.isSymbol(it.last().toString()) }

    val currency: LiveData<Int> get() = _currency
    val amount: LiveData<String> get() = _amount

    fun setAmount(amount: Long, currency: Int) {
        val currencyItem = DataUtil.getCurrenciesList()[currency]
        val fraction = ConvertUtil.getCurrencyFraction(currencyItem.code)
        // For 12345 with fraction 2 this gives 123.45; with fraction 0 it gives 123, rounded down.
        val bigDecimal = BigDecimal(amount).divide(BigDecimal(100), fraction, RoundingMode.DOWN)
        val formattedString = ConvertUtil.toDecimalFormat("#,##0.##").format(bigDecimal)
        // Strip grouping separators and normalise the decimal separator to "."
        _amount.value = if (CalculatorHelper.localeSeparator == ",")
            // Here "." is the grouping mark, so "1.234,5" becomes "1234.5".
            formattedString.replace("[\\s\\u00A0\\u202F]".toRegex(), "").replace(".", "").replace(",", ".")
        else
            formattedString.replace("[\\s\\u00A0\\u202F]".toRegex(), "").replace(",", "")
        setCurrency(currency)
    }

    private fun setCurrency(currency: Int) {
        this@AmountViewModel._currency.value = currency
    }

    private val _color = MutableLiveData(0)

    val color: LiveData<Int> get() = _color

    fun setColor(color: Int) {
        this._color.value = color
    }

    fun addAmountDigit(digit: String) {
        _amount.value = _amount.value?.let { CalculatorHelper.digit(it, digit) }
    }

    fun addAmountDot() {
        _amount.value = _amount.value?.let {
            // For currencies with no fraction digits, the dot key appends "00" instead of a
            // decimal point.
            if (ConvertUtil.getCurrencyFraction(DataUtil.getCurrenciesList()[_currency.value ?: 0].code) == 0) {
                CalculatorHelper.digit(it, "00")
            } else {
                CalculatorHelper.dot(it)
            }
        }
    }

    fun addAmountSymbol(symbol: String) {
        _amount.value = _amount.value?.let { CalculatorHelper.symbol(it, symbol) }
    }

    fun escapeAmount() {
        _amount.value = _amount.value?.let { CalculatorHelper.escape(it) }
    }

    fun clearAmount() {
        _amount.value = _amount.value?.let { CalculatorHelper.clear() }
    }

    fun equalAmount() {
        _amount.value = _amount.value?.let { CalculatorHelper.equal(it) }
    }

    fun getAmountValue(): Long {
        // Any pending equation is evaluated first so BigDecimal gets a plain number; this also
        // updates the displayed amount.
        equalAmount()
        val value = _amount.value ?: "0"
        // "12.34" gives 1234 and "-5" gives 500; digits past hundredths are dropped by toLong.
        return kotlin.math.abs(BigDecimal(value).multiply(BigDecimal(100)).toLong())
    }

}
