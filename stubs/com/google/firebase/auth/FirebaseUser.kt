// Stand-in for FirebaseUser (Firebase needs a project's credentials): a local user known by uid, provider, the name and
// photo given through updateProfile, and the time of its sign-in; FirebaseAuth keeps them.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(
    val uid: String,
    val providerId: String,
    val displayName: String? = null,
    val photoUrl: Uri? = null,
    private val creationTimestamp: Long = 0L,
) {
    val email: String? = null
    val phoneNumber: String? = null

    /** The one provider the local user signed in with. */
    val providerData: List<UserInfo>
        get() = listOf(UserInfo(providerId))

    val metadata: FirebaseUserMetadata?
        get() = FirebaseUserMetadata(creationTimestamp)

    /** A local token; nothing is checked with a server, so this never fails. */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult("local-token-$uid"))

    /** Stores the request's name and photo for the signed-in user; a field the request leaves unset is kept. */
    fun updateProfile(request: UserProfileChangeRequest): Task<Void?> {
        FirebaseAuth.getInstance().updateProfile(request)
        return Tasks.forResult(null)
    }

    /** Deletes the local account: the user is signed out. */
    fun delete(): Task<Void?> {
        FirebaseAuth.getInstance().signOut()
        return Tasks.forResult(null)
    }
}

class UserInfo internal constructor(val providerId: String)

class FirebaseUserMetadata internal constructor(val creationTimestamp: Long)

class UserProfileChangeRequest private constructor(internal val displayName: String?, internal val photoUri: Uri?,
                                                   internal val setsName: Boolean, internal val setsPhoto: Boolean) {
    class Builder {
        private var displayName: String? = null
        private var photoUri: Uri? = null
        private var setsName = false
        private var setsPhoto = false

        fun setDisplayName(displayName: String?) = apply { this.displayName = displayName; setsName = true }

        fun setPhotoUri(photoUri: Uri?) = apply { this.photoUri = photoUri; setsPhoto = true }

        fun build() = UserProfileChangeRequest(displayName, photoUri, setsName, setsPhoto)
    }
}
