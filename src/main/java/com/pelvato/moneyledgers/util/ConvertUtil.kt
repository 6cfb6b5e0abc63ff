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

    companion object {

        // (single unit) ################################################################

        fun Float.dpToPx(context: Context): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                this,
                context.resources.displayMetrics
            )
        }

        fun Float.spToPx(context: Context): Float {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                this,
                context.resources.displayMetrics
            )
        }

        fun Float.getTextHeight(context: Context): Float {
            val paint = Paint()
            paint.textSize = spToPx(context)
            val fm = paint.fontMetrics
            // Covers the full glyph extent from top to bottom, not just ascent plus descent.
            return fm.bottom - fm.top
        }



        // (color) ######################################################################

        fun Int.toColor(context: Context): Int {
            val typedValue = TypedValue()
            // The receiver is a theme attribute id; references are resolved so data holds the
            // final value.
            context.theme.resolveAttribute(this, typedValue, true)
            return typedValue.data
        }

        fun Context.getStringLocal(res: Int): String {
            // Uses the first per-app locale, falling back to the device default, instead of the
            // context's own configuration.
            val locales = AppCompatDelegate.getApplicationLocales()
            val locale = locales.get(0) ?: Locale.getDefault()
            val configuration = resources.configuration
            val newConfig = Configuration(configuration)
            newConfig.setLocale(locale)
            val newResources = createConfigurationContext(newConfig).resources
            return newResources.getString(res)
        }

        fun Int.toDrawable(context: Context): Int {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(this, typedValue, true)
            return typedValue.resourceId
        }

        // default background color: #FFFFFF
        fun Int.toColor(context: Context, alpha: Double, background: Int = Color.WHITE): Int {
            return ColorUtils.compositeColors(
                ColorUtils.setAlphaComponent(this.toColor(context), (255 * (if (alpha > 1) 1.0 else alpha)).toInt()),
                background
            )
        }

        fun String.toColor(): Int {
            return try {
                Color.parseColor(this)
            } catch (ex: Exception) {
                // Any unparsable string falls back to black.
                Color.parseColor("#000000")
            }
        }



        // (UUID) #######################################################################

        fun UUID.toId(): String {
            // Yields the 32 hex digits without dashes.
            return toString().replace("-", "")
        }



        // (date/time) ##################################################################

        fun Long.toDate(): Date {
            val calendar = Calendar.getInstance().apply {
                firstDayOfWeek = Calendar.SUNDAY
                timeInMillis = this@toDate
            }

            return calendar.time
        }



        // (number) #####################################################################

        fun Double.toFormattedPercent(): String {
            // The receiver is already a percentage, not a fraction: 12.34 gives "12.3%".
            val locales = AppCompatDelegate.getApplicationLocales()
            val locale = locales.get(0) ?: Locale.getDefault()
            val nf = NumberFormat.getInstance(locale)
            nf.maximumFractionDigits = 1
            nf.minimumFractionDigits = 1
            return nf.format(this) + "%"
        }

        /**
         * The receiver is the pattern; separators follow the app locale, so "#,##0.##" can give
         * "1.234,5" in some languages.
         */
        fun String.toDecimalFormat(): DecimalFormat {
            val locales = AppCompatDelegate.getApplicationLocales()
            val locale = locales.get(0) ?: Locale.getDefault()
            val dfs = DecimalFormatSymbols(locale)
            return DecimalFormat(this, dfs)
        }

        /**
         * Amounts are whole hundredths: 123456 gives "1,234.56" and -500 with symbol "$" gives "-$
         * 5". A negative receiver forces the minus sign even when isNegative is false.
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

        fun Long.toCarryOverAmount(symbol: String = ""): String {
            val formatter = "#,##0.##".toDecimalFormat()
            var abs = this
            val neg = abs < 0
            if (neg) {
                abs = -abs
            }

            // Zero gets no sign and positive values get "+": 500 gives "+5", 0 gives "0".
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

        fun Long.toBudgetAmount(symbol: String = ""): String {
            val formatter = "#,##0.##".toDecimalFormat()
            // The sign is dropped, so -2500 and 2500 both give "25".
            val abs = Math.abs(this)

            return if (symbol.isEmpty()) {
                formatter.format(BigDecimal(abs).divide(BigDecimal(100)))
            } else {
                "$symbol ${formatter.format(BigDecimal(abs).divide(BigDecimal(100)))}"
            }
        }

        fun Long.toZeroFraction(): Long {
            // Truncates toward zero to a whole unit: 12345 gives 12300 and -12345 gives -12300.
            return BigDecimal(this).divide(BigDecimal(100)).setScale(0, RoundingMode.DOWN).multiply(BigDecimal(100)).toLong()
        }

        fun Long.toAmountAsFloat(): Float {
            return BigDecimal(this).divide(BigDecimal(100)).toDouble().toFloat()
        }

        /**
         * Smaller rates get more fraction digits so they don't round away to nothing: 0.15 uses
         * "#.###" and 0.0015 uses "#.#####".
         */
        fun Float.toRate(): String {
            return when {
                toDouble() > 0.2 -> "#,###.##".toDecimalFormat().format(this)
                toDouble() > 0.02 -> "#.###".toDecimalFormat().format(this)
                toDouble() > 0.002 -> "#.####".toDecimalFormat().format(this)
                toDouble() > 0.0002 -> "#.#####".toDecimalFormat().format(this)
                toDouble() > 0.00002 -> "#.######".toDecimalFormat().format(this)
                toDouble() > 0.000002 -> "#.######".toDecimalFormat().format(this)
                toDouble() > 0.0000002 -> "#.#######".toDecimalFormat().format(this)
                toDouble() > 0.00000002 -> "#.########".toDecimalFormat().format(this)
                toDouble() > 0.000000002 -> "#.#########".toDecimalFormat().format(this)
                toDouble() > 0.0000000002 -> "#.##########".toDecimalFormat().format(this)
                else -> "#.###########".toDecimalFormat().format(this)
            }
        }



        // (json) ###################################################################

        fun JSONObject.getStringOrNull(name: String): String? {
            // A missing key or wrong type returns null instead of throwing.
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

        fun JSONArray.getJSONOrNull(): JSONObject? {
            // Only the first element is returned; a first element that isn't an object still
            // throws.
            return if (length() > 0) {
                getJSONObject(0)
            } else {
                null
            }
        }



        // (other) ########################################################################

        fun Set<Int>.encodedWeekdays(): Int {
            var result = 0
            for (day in this) {
                // Each day number sets its own bit: {0, 2} gives 5.
                result = result or (1 shl day)
            }

            return result
        }

        fun Int.decodedWeekdays(): Set<Int> {
            val result = mutableSetOf<Int>()
            // Only bits 0 to 6 are read, so a day number of 7 or more stored by encodedWeekdays is
            // lost here.
            for (i in 0 until 7) {
                if (this and (1 shl i) != 0) {
                    result.add(i)
                }
            }

            return result
        }

        /**
         * Only whole-unit currencies keep 0 digits; every other known currency maps to 2, and an
         * unknown code also falls back to 2.
         */
        fun String.getCurrencyFraction(): Int {
            val fractionDigits = try {
                Currency.getInstance(this).defaultFractionDigits
            } catch (ex: Exception) {
                2
            }

            return if (fractionDigits == 0) 0 else 2
        }

        fun Float.getFormattedDistance(): String {
            // The receiver is in metres: 1250 gives "1.3 km".
            return if (this < 100F) {
                "< 0.1 km"
            } else {
                String.format("%.1f km", this / 1000)
            }
        }
    }
}
