// Stand-in for FirebaseAuth (Firebase needs a project's credentials): signs a local user in from a Google or Facebook
// credential and out again, with no network. The user (uid, provider, name, photo, sign-in time) is kept in the app's
// shared preferences across restarts.
package com.google.firebase.auth

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.StandInContext

class FirebaseAuth private constructor() {
    private val prefs
        get() = StandInContext.application()?.getSharedPreferences("firebase_auth_stand_in", Context.MODE_PRIVATE)

    val currentUser: FirebaseUser?
        get() = prefs?.run {
            getString("uid", null)?.let {
                FirebaseUser(it, getString("provider", null).orEmpty(), getString("name", null),
                    getString("photo", null)?.let(Uri::parse), getLong("created", 0L))
            }
        }

    /** Signs in the local user whose uid is derived from the credential. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        prefs?.edit()?.putString("uid", credential.localUid())?.putString("provider", credential.provider)
            ?.putLong("created", System.currentTimeMillis())?.apply()
        return Tasks.forResult(AuthResult(currentUser))
    }

    internal fun updateProfile(request: UserProfileChangeRequest) {
        prefs?.edit()?.apply {
            if (request.setsName) putString("name", request.displayName)
            if (request.setsPhoto) putString("photo", request.photoUri?.toString())
        }?.apply()
    }

    fun signOut() {
        prefs?.edit()?.clear()?.apply()
    }

    companion object {
        private val shared = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}
