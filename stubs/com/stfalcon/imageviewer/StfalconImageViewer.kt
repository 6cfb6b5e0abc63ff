// Stand-in for StfalconImageViewer (no registry here serves it): a full-screen dialog that pages through the images
// (a ViewPager2 of ImageViews filled by the caller's loader) with the caller's overlay view on top.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.stfalcon.imageviewer.loader.ImageLoader

class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {
    private val dialog = Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    init {
        val pager = ViewPager2(builder.context)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Each page is a plain ImageView scaled to fit, so this stub offers no pinch zoom or
            // swipe-to-dismiss, unlike the library's viewer, which supports both.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                builder.imageLoader.loadImage(holder.itemView as ImageView, builder.images[position])

            override fun getItemCount() = builder.images.size
        }
        val root = FrameLayout(builder.context)
        root.setBackgroundColor(builder.backgroundColor)
        root.addView(pager, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        builder.overlayView?.let { root.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)) }
        dialog.setContentView(root)
        dialog.setOnDismissListener { builder.onDismissListener?.onDismiss() }
    }

    fun show(): StfalconImageViewer<T> = apply { dialog.show() }

    fun dismiss() = dialog.dismiss()

    fun interface OnDismissListener {
        fun onDismiss()
    }

    class Builder<T>(internal val context: Context, internal val images: List<T>, internal val imageLoader: ImageLoader<T>) {
        internal var overlayView: View? = null
        internal var backgroundColor = Color.BLACK
        internal var onDismissListener: OnDismissListener? = null

        fun withOverlayView(view: View?): Builder<T> = apply { overlayView = view }

        fun withBackgroundColor(color: Int): Builder<T> = apply { backgroundColor = color }

        fun withDismissListener(listener: OnDismissListener?): Builder<T> = apply { onDismissListener = listener }

        fun show(): StfalconImageViewer<T> = StfalconImageViewer(this).show()
    }
}
