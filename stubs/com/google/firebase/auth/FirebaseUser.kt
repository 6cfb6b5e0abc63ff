// Stand-in for FirebaseUser (Firebase needs a project's credentials): a local user known by uid and provider only.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(val uid: String, val providerId: String) {
    val displayName: String? = null
    val email: String? = null
    val phoneNumber: String? = null
    val photoUrl: Uri? = null

    /** A local token; nothing is checked with a server, so this never fails. */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult("local-token-$uid"))
}
