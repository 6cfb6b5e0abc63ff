// Stand-in for FirebaseAuthException (Firebase needs a project's credentials): an auth error with its code, such as
// ERROR_USER_NOT_FOUND. The local sign-in never raises one.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

class FirebaseAuthException(val errorCode: String, detailMessage: String) : FirebaseException(detailMessage)
