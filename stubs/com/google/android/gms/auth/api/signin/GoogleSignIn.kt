// Stand-in for Google Sign-In's GoogleSignIn (play-services-auth is replaced here; GoogleSignInOptions and
// GoogleSignInAccount come from the served play-services-base). No Google account is asked: the result intent the
// host or a test delivers yields a local account, with the ID token from its "idToken" extra or a fixed local token.
package com.google.android.gms.auth.api.signin

import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

object GoogleSignIn {
    const val EXTRA_ID_TOKEN = "idToken"
    private var lastAccount: GoogleSignInAccount? = null

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(context)

    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? = lastAccount

    /** No result intent means the sign-in was cancelled. */
    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        if (data == null) return Tasks.forException(ApiException(Status(CommonStatusCodes.CANCELED)))
        val token = data.getStringExtra(EXTRA_ID_TOKEN) ?: "local-google-id-token"
        val id = UUID.nameUUIDFromBytes(token.toByteArray()).toString()
        // The served class offers no public factory that takes an ID token; zaa is its full factory
        // (id, idToken, email, displayName, givenName, familyName, photoUrl, expirySecs, obfuscatedId, scopes).
        val account = GoogleSignInAccount.zaa(id, token, null, null, null, null, null, Long.MAX_VALUE, id, emptySet<Scope>())
        lastAccount = account
        return Tasks.forResult(account)
    }

    internal fun signOut() {
        lastAccount = null
    }
}
