// Stand-in for the Facebook SDK's LoginManager (Facebook login is replaced here): logging in signs in a local
// Facebook account at once, with no Facebook app or network; the registered callback gets its result on the main thread.
package com.facebook.login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.LocalCallbackManager

class LoginManager private constructor() {
    private var callbackManager: LocalCallbackManager? = null

    fun registerCallback(callbackManager: CallbackManager?, callback: FacebookCallback<LoginResult>?) {
        this.callbackManager = (callbackManager as? LocalCallbackManager)?.also { it.callback = callback }
    }

    fun logInWithReadPermissions(activity: Activity, permissions: Collection<String>) {
        @Suppress("UNCHECKED_CAST")
        val callback = callbackManager?.callback as? FacebookCallback<LoginResult> ?: return
        val result = LoginResult(AccessToken("local-facebook-token", "local"), permissions.toSet())
        Handler(Looper.getMainLooper()).post { callback.onSuccess(result) }
    }

    fun logOut() {}

    companion object {
        private val shared by lazy { LoginManager() }

        @JvmStatic
        fun getInstance(): LoginManager = shared
    }
}
