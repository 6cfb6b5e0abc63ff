package com.pelvato.moneyledgers.helper

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager

/**
 * Reports the soft keyboard's height while started: the part of the display below the window's
 * visible frame. A height of 0 means the keyboard is hidden.
 */
class KeyboardHeightHelper(
    private val activity: Activity,
    private val windowManager: WindowManager,
    private val view: View,
    private val listener: KeyboardHeightListener
) : ViewTreeObserver.OnGlobalLayoutListener {

    interface KeyboardHeightListener {
        fun onKeyboardHeightChanged(height: Int, isOrientationLandscape: Boolean)
    }

    private var lastHeight = -1

    fun start() {
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun dismiss() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val screen = Point()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getSize(screen)
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val height = (screen.y - rect.bottom).coerceAtLeast(0)
        // Only changes are reported, so a relayout with the same keyboard does not repeat them.
        if (height != lastHeight) {
            lastHeight = height
            listener.onKeyboardHeightChanged(
                height,
                activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            )
        }
    }
}
