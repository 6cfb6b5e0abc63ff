/*
 * A `ConstraintLayout` that inflates `overlay_image` and wires its share button. When tapped, it
 * writes `bitmap` to the cache through `FileUtil` and turns the file into a content URI with
 * `FileProvider`. It then opens the system chooser with an `ACTION_SEND` intent carrying that URI.
 */
package com.pelvato.moneyledgers.widget

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.util.FileUtil

class ImageOverlay @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attributes, defStyleAttr) {


    /**
     * The caller must set this before the share button is tapped; while it is null, sharing does
     * nothing.
     */
    var bitmap: Bitmap? = null

    init {
        val view = inflate(context, R.layout.overlay_image, this)
        // `!!` throws during construction if the inflated layout has no `shareView`.
        val shareView = view.findViewById<ConstraintLayout>(R.id.shareView)!!
        shareView.setOnClickListener {
            shareIntent()
        }

    }

    fun shareIntent() {
        bitmap?.let {
            val file = FileUtil.saveToCache(context, it)
            // `getUriForFile` throws `IllegalArgumentException` if this authority does not match a
            // declared provider or the file is outside its configured paths.
            val uri = FileProvider.getUriForFile(context, "com.pelvato.moneyledgers.fileProvider", file)
            if (uri != null) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                // Read permission lets the receiving app open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The MIME type comes from `FileProvider` through the content resolver, based on
                // the file's extension.
                intent.setDataAndType(uri, context.contentResolver.getType(uri))
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                context.startActivity(Intent.createChooser(intent, null))
            }
        }
    }
}
