package com.pelvato.moneyledgers.helper

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * Checks the text already in the field, before the new character is inserted. This is why both
 * limits use -1: with 2 decimal places, "1.5" passes and one more digit is still allowed. A
 * mismatch returns "", which rejects the input. A null return keeps the source unchanged.
 */
class InputFilterHelper(maxDigitsIncludingPoint: Int, maxDecimalPlaces: Int) : InputFilter {

    private val pattern = Pattern.compile(
        "[0-9]{0,"
                + (maxDigitsIncludingPoint - 1)
                + "}+((\\.[0-9]{0,"
                + (maxDecimalPlaces - 1)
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
            val matcher = pattern.matcher(dest)
            if (!matcher.matches()) return ""
        }
        return null
    }
}
