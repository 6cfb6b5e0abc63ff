// Stand-in for the Facebook SDK's CallbackManager (Facebook login is replaced here): holds the login callback that
// LoginManager registers on it. The local login answers without an activity result.
package com.facebook

import android.content.Intent

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = LocalCallbackManager()
    }
}

internal class LocalCallbackManager : CallbackManager {
    var callback: FacebookCallback<*>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
