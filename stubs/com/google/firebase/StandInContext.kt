// Part of the Firebase stand-ins (Firebase needs a project's credentials): finds the running application, as the
// real SDK gets it from its own start-up provider, so the stand-ins can keep their state under it.
package com.google.firebase

import android.content.Context

internal object StandInContext {
    /** The current application, or null outside an Android process. */
    fun application(): Context? = try {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
    } catch (e: Exception) {
        null
    }
}
