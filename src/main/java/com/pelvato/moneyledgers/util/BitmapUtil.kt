/*
 * Draws a 256-pixel square notification image from stacked layers. The layers are a white circle,
 * a translucent budget-colour circle, an optional ledger icon tinted in that colour, and the
 * caller's drawable centred on top. getBitmapFromResource rasterises each drawable at a fixed
 * size, and getNotificationImage paints the layers in order on one canvas, so later layers cover
 * earlier ones.
 */
package com.pelvato.moneyledgers.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import com.pelvato.moneyledgers.R

class BitmapUtil {
    companion object {
        /**
         * Returns null when the resource gives no drawable. Otherwise the drawable is stretched to
         * fill the full width and height, whatever its own aspect ratio.
         */
        private fun getBitmapFromResource(
            context: Context, drawableId: Int, width: Int, height: Int
        ): Bitmap? {
            val drawable = ContextCompat.getDrawable(context, drawableId)
            return if (drawable != null) {
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                bitmap
            } else {
                null
            }
        }

        /**
         * color is used as an index into DataUtil.budgetColors, so it must be a valid index there.
         */
        fun getNotificationImage(context: Context, type: Int, resource: Int, color: Int): Bitmap {
            val circleWidth = 256
            // A 192-pixel icon centred in the 256-pixel circle leaves a 32-pixel margin on each
            // side: (256 - 192) / 2 = 32.
            val size = 192

            val bitmap =
                Bitmap.createBitmap(circleWidth, circleWidth, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            val bgPaint = Paint()
            bgPaint.isAntiAlias = true
            // An opaque white base makes the translucent tint drawn next blend with white rather
            // than with whatever lies behind the notification.
            bgPaint.color = ConvertUtil.toColor("#FFFFFF")

            val cx = circleWidth / 2f
            val cy = circleWidth / 2f
            val radius = circleWidth / 2f

            canvas.drawCircle(cx, cy, radius, bgPaint)

            val paint = Paint()
            paint.isAntiAlias = true
            paint.color = DataUtil.budgetColors[color]
            // Set after color, this replaces the colour's own alpha: 75 of 255 is about 29%
            // opacity, which gives a pale wash.
            paint.alpha = 75

            canvas.drawCircle(cx, cy, radius, paint)

            // Type 0 draws the tinted ledger icon behind the resource icon
            if (type == 0) {
                getBitmapFromResource(context, R.drawable.ic_ledger, size, size)?.let { bitmap ->
                    val left = (circleWidth - bitmap.width) / 2f
                    val top = (circleWidth - bitmap.height) / 2f

                    val arrowPaint = Paint()
                    // SRC_IN keeps the icon's alpha shape but paints all of its pixels in the
                    // budget colour.
                    arrowPaint.colorFilter = PorterDuffColorFilter(
                        DataUtil.budgetColors[color], PorterDuff.Mode.SRC_IN
                    )

                    canvas.drawBitmap(bitmap, left, top, arrowPaint)
                }
            }

            // If this drawable cannot be loaded, the icon is skipped and only the circles are
            // returned. The icon is drawn with no paint, so it keeps its own colours.
            getBitmapFromResource(context, resource, size, size)?.let { bitmap ->
                val left = (circleWidth - bitmap.width) / 2f
                val top = (circleWidth - bitmap.height) / 2f

                canvas.drawBitmap(bitmap, left, top, null)
            }

            return bitmap
        }
    }
}
