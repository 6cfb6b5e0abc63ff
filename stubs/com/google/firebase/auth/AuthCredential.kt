// Stand-ins for Firebase Auth's credentials (Firebase needs a project's credentials): a provider's token, from which
// the local sign-in derives a fixed uid.
package com.google.firebase.auth

import java.util.UUID

class AuthCredential internal constructor(val provider: String, private val token: String) {
    /** 28 characters, the same for the same provider and token. */
    internal fun localUid(): String =
        UUID.nameUUIDFromBytes("$provider:$token".toByteArray()).toString().replace("-", "").take(28)
}

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential =
        AuthCredential("google.com", idToken ?: accessToken ?: "")
}

object FacebookAuthProvider {
    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential = AuthCredential("facebook.com", accessToken)
}
