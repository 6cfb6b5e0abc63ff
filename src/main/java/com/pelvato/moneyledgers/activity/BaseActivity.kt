/*
 * Shared base for the app's activities that locks phones to portrait and, on start after the app
 * was backgrounded, decides whether to show the passcode screen. The decision reads the stored
 * PASSCODE preference and the last-foreground time from PrefUtil, and uses AppEngine's
 * isAppBackground flag as state shared by all activities.
 */
package com.pelvato.moneyledgers.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import com.pelvato.moneyledgers.AppEngine
import com.pelvato.moneyledgers.util.PrefUtil
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

open class BaseActivity : AppCompatActivity(), LifecycleObserver {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only screens reporting size large or bigger may rotate; anything smaller is forced to
        // portrait.
        if (!isTablet(this)) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun isTablet(context: Context): Boolean {
        return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    override fun onStart() {
        super.onStart()
        val appEngine = application as AppEngine
        if (appEngine.isAppBackground) {
            // Ask for the passcode again when the app was in the background for more than 15 seconds
            CoroutineScope(Dispatchers.Main).launch {
                val passcode = PrefUtil.getInstance(this@BaseActivity).getStringFlow("PASSCODE").first()
                if (passcode != "") {
                    val lastForegroundTime = Date().time - PrefUtil.getLastForeground(applicationContext)
                    // Elapsed time is in milliseconds: 20000 since the last foreground exceeds
                    // 15000, so the passcode screen opens with no transition, while 10000 passes
                    // straight through.
                    if (lastForegroundTime > 15 * 1000) {
                        val pinIntent = Intent(applicationContext, PasscodeActivity::class.java)
                        pinIntent.putExtra("action", PasscodeActivity.ACTION_ACCESS)
                        startActivity(pinIntent)
                        overridePendingTransition(0, 0)
                    } else {
                        // Under the threshold the flag is cleared, so the next onStart skips the
                        // check.
                        appEngine.isAppBackground = false
                    }
                } else {
                    appEngine.isAppBackground = false
                }
            }
        }
    }
}
