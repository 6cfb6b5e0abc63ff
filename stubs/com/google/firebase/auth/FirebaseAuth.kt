// Stand-in for FirebaseAuth (Firebase needs a project's credentials): signs a local user in from a Google or Facebook
// credential and out again, with no network. The user is kept in the app's shared preferences across restarts.
package com.google.firebase.auth

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.StandInContext

class FirebaseAuth private constructor() {
    private val prefs
        get() = StandInContext.application()?.getSharedPreferences("firebase_auth_stand_in", Context.MODE_PRIVATE)

    val currentUser: FirebaseUser?
        get() = prefs?.run { getString("uid", null)?.let { FirebaseUser(it, getString("provider", null).orEmpty()) } }

    /** Signs in the local user whose uid is derived from the credential. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val user = FirebaseUser(credential.localUid(), credential.provider)
        prefs?.edit()?.putString("uid", user.uid)?.putString("provider", user.providerId)?.apply()
        return Tasks.forResult(AuthResult(user))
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
