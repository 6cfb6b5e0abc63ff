// Stand-in for Google Sign-In's GoogleSignInClient (play-services-auth is replaced here): its sign-in intent stays in
// this app (action com.google.android.gms.auth.GOOGLE_SIGN_IN); its result goes to GoogleSignIn.getSignedInAccountFromIntent.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInClient internal constructor(private val context: Context) {
    val signInIntent: Intent
        get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.packageName)

    fun signOut(): Task<Void?> {
        GoogleSignIn.signOut()
        return Tasks.forResult(null)
    }
}
