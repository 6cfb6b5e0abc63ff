// Stand-in for FirebaseCrashlytics (Firebase needs a project's credentials): recorded exceptions go to the log only.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    fun recordException(throwable: Throwable) {
        Log.w("Crashlytics", "recordException", throwable)
    }

    /** Nothing is reported, so there is no user to tag. */
    fun setUserId(identifier: String) {}

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
