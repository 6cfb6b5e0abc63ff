/*
 * Caps a RecyclerView's measured height at 65% of the device screen height, so a tall calendar
 * list scrolls inside its dialog.
 */
package com.pelvato.moneyledgers.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class CalendarDialogRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val displayMetrics = Resources.getSystem().displayMetrics
        val maxHeight = (displayMetrics.heightPixels * 0.65).toInt() // cap to 65% of screen

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Example: on a 2000 px screen the cap is 1300. A larger offered height becomes AT_MOST
        // 1300, even if the offered spec was EXACTLY; a smaller one is passed on unchanged.
        val newHeightSpec = if (heightSize > maxHeight) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, newHeightSpec)
    }
}
