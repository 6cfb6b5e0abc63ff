// Stand-in for Firebase Storage's StorageException (Firebase needs a project's credentials): a storage error with its
// code; ERROR_OBJECT_NOT_FOUND when nothing is stored at the path.
package com.google.firebase.storage

import com.google.firebase.FirebaseException

class StorageException internal constructor(val errorCode: Int, message: String, cause: Throwable? = null) :
    FirebaseException(message) {
    init {
        if (cause != null) initCause(cause)
    }

    companion object {
        const val ERROR_UNKNOWN = -13000
        const val ERROR_OBJECT_NOT_FOUND = -13010
    }
}
