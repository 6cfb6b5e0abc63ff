/*
 * Keeps calculator input as a plain string of operands joined by at most one pending + or -, after
 * an optional leading minus. digit, dot and symbol each take the current string and return the
 * next one. symbol evaluates a finished operation with equal before it adds another operator, and
 * escape removes one character. toDisplayAmount groups each operand, then uses addDotZero to
 * restore a trailing point or zeros in the locale's decimal separator.
 */
package com.pelvato.moneyledgers.helper

import androidx.appcompat.app.AppCompatDelegate
import com.pelvato.moneyledgers.util.ConvertUtil
import com.udojava.evalex.Expression
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormatSymbols
import java.util.Locale

class CalculatorHelper {

    companion object {
        const val PLUS_SIGN = "+"
        const val MINUS_SIGN = "-"

        /**
         * Uses the first app-level locale set through AppCompatDelegate, or the device default
         * when none is set, so a German locale gives ",".
         */
        fun getLocaleSeparator(): String {
            val currentLocale = AppCompatDelegate.getApplicationLocales()[0]
                ?: Locale.getDefault()

            return DecimalFormatSymbols(currentLocale).decimalSeparator.toString()
        }

        /**
         * The JVM getter is renamed so it does not clash with getLocaleSeparator(); each read
         * looks the separator up again.
         */
        @get:JvmName("localeSeparatorOf") val localeSeparator: String get() = getLocaleSeparator()

        fun clear(): String {
            return "0"
        }

        /**
         * Scans from the end for the current operand. A trailing operator gives "12+" → "12+0.".
         * An earlier operator or reaching the start gives "12+3" → "12+3.". A point found first
         * leaves the text as it is. An empty string returns "0".
         */
        fun dot(amount: String): String {
            var ans = "0"
            for (i in amount.indices) {
                val temp = amount[amount.length - i - 1].toString()
                if (isSymbol(temp)) {
                    ans = if (i == 0) "${amount}0." else "$amount."
                    break
                }
                if (temp == ".") {
                    ans = amount
                    break
                }
                if (i == amount.length - 1) {
                    ans = "$amount."
                }
            }
            return ans
        }

        /**
         * Keeps one pending operator. A trailing operator is swapped, so "12+" with "-" gives
         * "12-". A complete operation is evaluated first, so "5+3" with "-" gives "8-".
         */
        fun symbol(amount: String, symbol: String): String {
            var exp = amount
            if (isEquation(amount)) {
                val lastChar = amount[amount.length - 1].toString()
                exp = if (isSymbol(lastChar)) {
                    escape(amount)
                } else {
                    equal(amount)
                }
            }
            return exp + symbol
        }

        fun digit(amount: String, digit: String): String {
            if (amount == "0") {
                return if (digit == "00") {
                    "0"
                } else {
                    digit
                }
            }

            if (isSymbol(amount[amount.length - 1].toString())) {
                return amount + digit
            }

            var exp = amount
            // The last piece after splitting on both operators is the operand being typed;
            // "12+3.4" gives "3.4".
            val subs = amount.split(Regex("[\\+\\-]"))
            val current = subs[subs.size - 1]

            if (current.contains(".")) {
                // Appends only while fewer than two digits follow the point. In "1.5" the point is
                // at 1 > 0, so the result is "1.55". In "1.55" the test 1 > 1 fails and the digit
                // is ignored.
                if (current.indexOf(".") > current.length - 3) {
                    return amount + digit
                }
            } else {
                // Whole operands stop at 12 characters; an operand of "0" is dropped first, so
                // "5+0" with "3" gives "5+3", not "5+03".
                if (current.length < 12) {
                    if (current == "0") {
                        exp = escape(amount)
                    }
                    exp += digit
                }
            }
            return exp
        }

        /**
         * When nothing, or only a minus sign, would remain, the result resets to "0", so both "7"
         * and "-7" give "0"; s must not be empty.
         */
        fun escape(s: String): String {
            val truncate = s.substring(0, s.length - 1)
            return when {
                truncate.isEmpty() || s.substring(0, s.length - 1) == "-" -> clear()
                else -> s.substring(0, s.length - 1)
            }
        }

        /**
         * Drops a trailing operator, then evaluates to 128 significant digits rounding toward
         * zero; toPlainString avoids exponent form, and any error is printed and yields "0".
         */
        fun equal(amount: String): String {
            val adjustExpression = clean(amount)
            val exp = Expression(adjustExpression)
            exp.setPrecision(128)
            exp.setRoundingMode(RoundingMode.DOWN)

            return try {
                exp.eval().toPlainString()
            } catch (e: Exception) {
                e.printStackTrace()
                clear()
            }

        }

        fun isEquation(amount: String): Boolean {
            return amount.contains(PLUS_SIGN) or amount.contains(MINUS_SIGN)
        }

        fun isSymbol(text: String): Boolean {
            return text == PLUS_SIGN || text == MINUS_SIGN
        }

        private fun clean(amount: String): String {
            val lastCode = amount[amount.length - 1].toString()
            return if (isSymbol(lastCode)) {
                escape(amount)
            } else {
                amount
            }
        }

        fun toDisplayAmount(input: String): String {
            val formatter = ConvertUtil.toDecimalFormat("#,###.##")
            var amount = input.trim()

            // 1. check input are negative
            val isNegative = if (input.substring(0, 1) == "-") {
                // The leading minus is taken off so it is not read as the operator, and it is put
                // back at the end.
                amount = input.substring(1)
                true
            } else false

            // 2. get symbol(+ or -)
            val symbol = when {
                amount.contains("+") -> "+"
                amount.contains("-") -> "-"
                else -> ""
            }

            // 3. format amounts
            val formattedAmount = if (symbol.isNotEmpty()) {
                val lastCode = amount[amount.length - 1].toString()
                if (isSymbol(lastCode)) {
                    val pureAmount = amount.substring(0, amount.length - 1)
                    val num = formatter.format(BigDecimal(pureAmount))
                    "${addDotZero(num, pureAmount)}${symbol}"
                } else {
                    // Limit 2 splits only at the first operator, so "1234.5+20" gives the two
                    // operands "1234.5" and "20", each formatted on its own.
                    val split = amount.split(Regex("[\\+\\-]"), 2)
                    val a = formatter.format(BigDecimal(split[0]))
                    val b = formatter.format(BigDecimal(split[1]))
                    "${addDotZero(a, split[0])}${symbol}${addDotZero(b, split[1])}"
                }
            } else {
                val num = formatter.format(BigDecimal(amount))
                addDotZero(num, amount)
            }

            val prefix = if (isNegative) "-" else ""
            return prefix + formattedAmount
        }

        /**
         * Restores what the pattern's optional '#' fraction digits drop. "12." adds the separator,
         * "12.0" and "12.00" add the separator and their zeros, and "12.50" adds "0" after the
         * already formatted ".5".
         */
        private fun addDotZero(displayAmount: String, amount: String): String {
            val localeSeparator = getLocaleSeparator()
            var output = ""
            output = if (amount.contains(".")) { // contains dot
                if (amount.indexOf(".") == amount.length - 1) {
                    "$output$localeSeparator"
                } else if (amount.indexOf(".") == amount.length - 2 && amount.substring(amount.length - 1) == "0") {
                    return "${displayAmount}${localeSeparator}0"
                } else if (amount.indexOf(".") == amount.length - 3 && amount.substring(amount.length - 2) == "00") {
                    return "${displayAmount}${localeSeparator}00"
                } else if (amount.indexOf(".") == amount.length - 3 && amount.substring(amount.length - 1) == "0") {
                    "${output}0"
                } else {
                    output
                }
            } else { // not contains dot
                ""
            }
            return "${displayAmount}${output}"
        }

    }

}
