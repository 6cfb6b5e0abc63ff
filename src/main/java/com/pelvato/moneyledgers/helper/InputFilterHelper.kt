package com.pelvato.moneyledgers.helper

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Checks the text the field would hold once the new input is inserted. With 2 decimal places,
 * "1.55" passes and one more digit is rejected. A
 * mismatch returns "", which rejects the input. A null return keeps the source unchanged.
 */
class InputFilterHelper(maxDigitsIncludingPoint: Int, maxDecimalPlaces: Int) : InputFilter {

    private val pattern = Pattern.compile(
        "[0-9]{0,"
                + maxDigitsIncludingPoint
                + "}+((\\.[0-9]{0,"
                + maxDecimalPlaces
                + "})?)||(\\.)?"
    )

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (dest != null){
            val result = dest.subSequence(0, dstart).toString() +
                    (source?.subSequence(start, end) ?: "") + dest.subSequence(dend, dest.length)
            val matcher = pattern.matcher(result)
            if (!matcher.matches()) return ""
        }
        return null
    }
}
