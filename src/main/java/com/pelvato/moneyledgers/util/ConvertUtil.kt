/*
 * Stateless helpers that convert display units, resolve theme attributes to colors and resource
 * ids, format money amounts stored as hundredths, read optional JSON fields, and pack weekday sets
 * into bit masks. The amount formatters all build the "#,##0.##" pattern through toDecimalFormat.
 * That function, getStringLocal and toFormattedPercent take the first application locale from
 * AppCompatDelegate and fall back to Locale.getDefault(). Many extension functions have a
 * plain-argument twin marked @JvmName, because on the JVM an extension's receiver becomes its
 * first parameter and the two would otherwise have the same signature.
 */
package com.pelvato.moneyledgers.util

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class ConvertUtil {

    /**
     * Extension functions declared in a companion object have to be imported from
     * ConvertUtil.Companion, or called inside its scope, before they can be used as extensions
     * elsewhere.
     */
    companion object {

        // (single unit) ################################################################

        fun dpToPx(value: Float, context: Context): Float {
            // DIP units are multiplied by the display density, so 8 dp at density 2.75 gives 22
            // px.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                context.resources.displayMetrics
            )
        }

        fun Float.spToPx(context: Context): Float {
            // SP units also apply the user's font scale, so text follows the system font size
            // setting.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                this,
                context.resources.displayMetrics
            )
        }

        fun getTextHeight(size: Float, context: Context): Float {
            val paint = Paint()
            paint.textSize = size.spToPx(context)
            val fm = paint.fontMetrics
            // top is negative, above the baseline, so bottom - top is the full line height,
            // including the space outside ascent and descent.
            return fm.bottom - fm.top
        }



        // (color) ######################################################################

        fun Int.toColor(context: Context): Int {
            val typedValue = TypedValue()
            // Passing true follows attribute references, so data holds the final color value
            // rather than a reference to it.
            context.theme.resolveAttribute(this, typedValue, true)
            return typedValue.data
        }

        fun getStringLocal(context: Context, res: Int): String {
            val locales = AppCompatDelegate.getApplicationLocales()
            val locale = locales.get(0) ?: Locale.getDefault()
            val configuration = context.resources.configuration
            // The copy leaves the context's own configuration unchanged, and the derived context
            // returns strings in the application's chosen locale even when the context still uses
            // the system locale.
            val newConfig = Configuration(configuration)
            newConfig.setLocale(locale)
            val newResources = context.createConfigurationContext(newConfig).resources
            return newResources.getString(res)
        }

        fun toDrawable(attr: Int, context: Context): Int {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(attr, typedValue, true)
            // resourceId is read instead of data because drawable attributes resolve to a resource
            // reference, not to an inline value.
            return typedValue.resourceId
        }

        // default background color: #FFFFFF
        fun Int.toColor(context: Context, alpha: Double, background: Int = Color.WHITE): Int {
            // Alpha above 1 is clamped to 1. With alpha 0.5, 255 * 0.5 = 127.5 truncates to 127,
            // and compositing over an opaque background gives an opaque blended color.
            return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(this.toColor(context), (255 * (if (alpha > 1) 1.0 else alpha)).toInt()),
                background
            )
        }

        @JvmName("toColorOf") fun toColor(attr: Int, context: Context): Int = attr.toColor(context)
        @JvmName("toColorOf") fun toColor(attr: Int, context: Context, alpha: Double, background: Int = Color.WHITE): Int = attr.toColor(context, alpha, background)

        fun toColor(hex: String): Int {
            return try {
                Color.parseColor(hex)
            } catch (ex: Exception) {
                // Color.parseColor throws on malformed or unknown strings, so any bad input
                // becomes opaque black.
                Color.parseColor("#000000")
            }
        }



        // (UUID) #######################################################################

        fun toId(uuid: UUID): String {
            // The 36-character UUID string loses its four hyphens and becomes 32 hex characters.
            return uuid.toString().replace("-", "")
        }



        // (date/time) ##################################################################

        fun Long.toDate(): Date {
            val calendar = Calendar.getInstance().apply {
                firstDayOfWeek = Calendar.SUNDAY
                timeInMillis = this@toDate
            }

            return calendar.time
        }

        @JvmName("toDateOf") fun toDate(time: Long): Date = time.toDate()



        // (number) #####################################################################

        fun toFormattedPercent(percent: Double): String {
            // percent is already a percentage, not a fraction: 12.34 gives "12.3%".
            val locales = AppCompatDelegate.getApplicationLocales()
            val locale = locales.get(0) ?: Locale.getDefault()
            // NumberFormat rounds half-even, so 12.25 gives "12.2", and grouping and decimal
            // separators follow the locale.
            val nf = NumberFormat.getInstance(locale)
            nf.maximumFractionDigits = 1
            nf.minimumFractionDigits = 1
            return nf.format(percent) + "%"
        }

        fun String.toDecimalFormat(): DecimalFormat {
            val locales = AppCompatDelegate.getApplicationLocales()
            val locale = locales.get(0) ?: Locale.getDefault()
            // The locale's symbols replace the pattern's "," and "." with the locale's grouping
            // and decimal separators.
            val dfs = DecimalFormatSymbols(locale)
            return DecimalFormat(this, dfs)
        }

        @JvmName("toDecimalFormatOf") fun toDecimalFormat(pattern: String): DecimalFormat = pattern.toDecimalFormat()

        /**
         * The amount is in hundredths. The sign comes from isNegative or from a negative value:
         * -123456 gives "-1,234.56", and with symbol "$" it gives "-$ 1,234.56". Dividing by 100
         * is always exact, and "##" drops trailing zeros, so 1250 gives "12.5".
         */
        fun Long.toAmount(
            symbol: String = "",
            isNegative: Boolean = false,
        ): String {
            var neg = isNegative
            val formatter = "#,##0.##".toDecimalFormat()
            var abs = this

            if (abs < 0) {
                neg = true
                abs = -abs
            }

            return if (symbol.isEmpty()) {
                (if (neg) "-" else "") + formatter.format(BigDecimal(abs).divide(BigDecimal(100)))
            } else {
                (if (neg) "-" else "") + symbol + " " + formatter.format(BigDecimal(abs).divide(BigDecimal(100)))
            }
        }

        /**
         * prefix and isExpense are passed on as symbol and isNegative.
         */
        @JvmName("toAmountOf") fun toAmount(amount: Long, prefix: String = "", isExpense: Boolean = false): String = amount.toAmount(prefix, isExpense)

        /**
         * Nonzero values always carry a sign: 500 gives "+5", -500 gives "-5", and 0 gives "0".
         * With a symbol the sign comes first, as in "+$ 5".
         */
        fun Long.toCarryOverAmount(symbol: String = ""): String {
            val formatter = "#,##0.##".toDecimalFormat()
            var abs = this
            val neg = abs < 0
            if (neg) {
                abs = -abs
            }

            val sign = if (neg) {
                "-"
            } else {
                if (abs == 0L) "" else "+"
            }

            return if (symbol.isEmpty()) {
                "$sign${formatter.format(BigDecimal(abs).divide(BigDecimal(100)))}"
            } else {
                "$sign$symbol ${formatter.format(BigDecimal(abs).divide(BigDecimal(100)))}"
            }
        }

        fun toBudgetAmount(amount: Long, symbol: String = ""): String {
            val formatter = "#,##0.##".toDecimalFormat()
            // The sign is dropped, so -2500 gives "25".
            val abs = Math.abs(amount)

            return if (symbol.isEmpty()) {
                formatter.format(BigDecimal(abs).divide(BigDecimal(100)))
            } else {
                "$symbol ${formatter.format(BigDecimal(abs).divide(BigDecimal(100)))}"
            }
        }

        fun Long.toZeroFraction(): Long {
            // RoundingMode.DOWN cuts toward zero, leaving whole units: 12345 becomes 123.45, then
            // 123, then 12300, and -12345 becomes -12300.
            return BigDecimal(this).divide(BigDecimal(100)).setScale(0, RoundingMode.DOWN).multiply(BigDecimal(100)).toLong()
        }

        @JvmName("toZeroFractionOf") fun toZeroFraction(amount: Long): Long = amount.toZeroFraction()

        fun Long.toAmountAsFloat(): Float {
            // 12345 gives 123.45, but the Float may not hold the decimal exactly.
            return BigDecimal(this).divide(BigDecimal(100)).toDouble().toFloat()
        }

        @JvmName("toAmountAsFloatOf") fun toAmountAsFloat(amount: Long): Float = amount.toAmountAsFloat()

        fun Float.toRate(): String {
            // Each tenfold drop in the rate adds one fraction digit, keeping about two or three
            // significant digits. Below 0.2 the patterns require no integer digit, so 0.05 formats
            // as ".05", while 1234.5 formats as "1,234.5".
            return when {
                toDouble() > 0.2 -> "#,###.##".toDecimalFormat().format(this)
                toDouble() > 0.02 -> "#.###".toDecimalFormat().format(this)
                toDouble() > 0.002 -> "#.####".toDecimalFormat().format(this)
                toDouble() > 0.0002 -> "#.#####".toDecimalFormat().format(this)
                toDouble() > 0.00002 -> "#.######".toDecimalFormat().format(this)
                toDouble() > 0.000002 -> "#.#######".toDecimalFormat().format(this)
                toDouble() > 0.0000002 -> "#.########".toDecimalFormat().format(this)
                toDouble() > 0.00000002 -> "#.#########".toDecimalFormat().format(this)
                toDouble() > 0.000000002 -> "#.##########".toDecimalFormat().format(this)
                toDouble() > 0.0000000002 -> "#.###########".toDecimalFormat().format(this)
                else -> "#.############".toDecimalFormat().format(this)
            }
        }

        @JvmName("toRateOf") fun toRate(rate: Float): String = rate.toRate()



        // (json) ###################################################################

        fun JSONObject.getStringOrNull(name: String): String? {
            // getString throws a JSONException when the key is missing and coerces non-string
            // values to text. Any exception becomes null.
            return try {
                getString(name)
            } catch (ex: Exception) {
                null
            }
        }

        fun JSONObject.getIntOrNull(name: String): Int? {
            return try {
                getInt(name)
            } catch (ex: Exception) {
                null
            }
        }

        fun JSONObject.getJSONOrNull(name: String): JSONObject? {
            return try {
                getJSONObject(name)
            } catch (ex: Exception) {
                null
            }
        }

        fun JSONObject.getJSONArrayOrNull(name: String): JSONArray? {
            return try {
                getJSONArray(name)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Only the first element is returned. An empty array gives null, but a first element that
         * is not an object still throws from getJSONObject.
         */
        fun JSONArray.getJSONOrNull(): JSONObject? {
            return if (length() > 0) {
                getJSONObject(0)
            } else {
                null
            }
        }



        // (other) ########################################################################

        fun encodedWeekdays(days: Set<Int>): Int {
            var result = 0
            for (day in days) {
                // Each day index sets one bit, so {0, 3} gives 1 or 8 = 9.
                result = result or (1 shl day)
            }

            return result
        }

        fun decodedWeekdays(value: Int): Set<Int> {
            val result = mutableSetOf<Int>()
            // Only bits 0 to 6 are read, so higher bits are ignored. 9 decodes to {0, 3}.
            for (i in 0 until 7) {
                if (value and (1 shl i) != 0) {
                    result.add(i)
                }
            }

            return result
        }

        fun getCurrencyFraction(code: String): Int {
            val fractionDigits = try {
                // An unknown code makes Currency.getInstance throw, which falls back to 2.
                Currency.getInstance(code).defaultFractionDigits
            } catch (ex: Exception) {
                2
            }

            // Any nonzero digit count collapses to 2, so a currency with three default fraction
            // digits also yields 2.
            return if (fractionDigits == 0) 0 else 2
        }

        fun getFormattedDistance(distance: Float): String {
            // distance is in metres: 1250 gives "1.3 km".
            return if (distance < 100F) {
                "< 0.1 km"
            } else {
                // String.format without a locale uses the JVM default locale, not the application
                // locale read elsewhere in this class.
                String.format("%.1f km", distance / 1000)
            }
        }
    }
}
