/*
 * Wraps Firebase authentication for the sign-in flow: it builds the Google sign-in Intent and the
 * Facebook permission list, turns each provider's result into a Firebase AuthCredential, and signs
 * out of each provider. Credentials are handed back to the caller, and within this class auth is
 * only read for the current uid. Two fire-and-forget IO coroutines seed preferences: one copies
 * the default book's fields, the other writes default settings. Neither coroutine is tied to the
 * ViewModel's lifecycle, and callers get no signal when the writes finish.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import android.content.Intent

import androidx.lifecycle.AndroidViewModel

import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.pelvato.moneyledgers.database.AppDatabase
import com.pelvato.moneyledgers.util.DataUtil
import com.pelvato.moneyledgers.util.PrefUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AuthViewModel(val app: Application) : AndroidViewModel(app) {

    var auth: FirebaseAuth
    /**
     * Held by the ViewModel so the same CallbackManager survives activity recreation during a
     * Facebook login.
     */
    val callbackManager: CallbackManager =
        CallbackManager.Factory.create()

    init {
        auth = FirebaseAuth.getInstance()
    }

    fun getUserId(): String? {
        // Returns null when no Firebase user is signed in.
        return auth.currentUser?.uid
    }

    fun getGoogleIntent(): Intent {
        val gso = GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .requestProfile()
            .build()
        val googleSignInClient = GoogleSignIn.getClient(app, gso)
        return googleSignInClient.signInIntent
    }

    fun getFacebookIntent(): List<String> {
        // Returns permission names rather than an Intent; the caller hands them to the Facebook
        // login call.
        return listOf("public_profile", "email")
    }

    fun logoutFacebook() {
        LoginManager.getInstance().logOut()
    }

    fun logoutGoogle() {
        // Sign-out runs only when a Google account is cached on the device; otherwise nothing
        // happens.
        val account = GoogleSignIn.getLastSignedInAccount(app)
        if (account != null) {
            val googleSignInClient = GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN)
            googleSignInClient.signOut()
        }
    }

    fun handleGoogleSignIn(data: Intent): AuthCredential? {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, which falls
            // through to return null.
            val account = task.getResult(ApiException::class.java)
            // Only the Google ID token is passed; the access-token argument is null.
            return GoogleAuthProvider.getCredential(account!!.idToken, null)
        } catch (e: ApiException) {
            e.printStackTrace()
        }
        return null
    }

    fun handleFacebookSignIn(result: LoginResult?): AuthCredential? {
        // A null result or a missing access token yields null instead of a credential.
        if (result?.accessToken != null) {
            return FacebookAuthProvider.getCredential(result.accessToken.token)
        }
        return null
    }

    fun setBookInPref() {
        // The new scope is never cancelled with the ViewModel, so the write can finish after it is
        // cleared; with no default book, nothing is stored.
        CoroutineScope(Dispatchers.IO).launch {
            val book = AppDatabase.getInstance(app).bookDao().getDefaultBook()
            book?.let {
                PrefUtil.getInstance(app).putString("BOOK_ID", it.id)
                PrefUtil.getInstance(app).putInt("BOOK_COLOR", it.color)
                PrefUtil.getInstance(app).putInt("BOOK_STYLE", it.style)
                PrefUtil.getInstance(app).putInt("BOOK_CURRENCY", it.currency)
            }
        }
    }

    // Resets all stored preferences to their default values.
    fun setupDefaultSetting() {
        // Runs on the IO dispatcher and returns at once, so reads made right after the call may
        // still see old values.
        CoroutineScope(Dispatchers.IO).launch {
            PrefUtil.getInstance(app).run {
                putLong("INPUT_TIME", 0)
                putLong("INPUT_DATE", 0)
                putLong("DATA_UPDATE_TIMESTAMP", 0)
                putLong("SYNC_TIMESTAMP", 0)
                putString("PASSCODE", "")
                putInt("PASSCODE_FINGERPRINT", 1)
                putInt("DATE_MODE", DataUtil.DateMode.MONTH.value)
                putInt("LEDGER_PICKER_MODE", 0)
                putInt("THEME", 0)
                putInt("REMINDER", 2)
                putInt("DAY_OF_WEEK", DataUtil.WeekDay.SUNDAY.value)
                putInt("DAY_OF_MONTH", 0)
                putInt("HOME_SCREEN", DataUtil.HomeScreen.TRANSACTION.value)
                putInt("AMOUNT_DISPLAY_STYLE", DataUtil.AmountStyle.SUMMARY.value)
                putInt("SHOW_CURRENCY", 1)
                putInt("SHOW_SUBCATEGORY", 1)
                putInt("SOUND_EFFECT", 1)
            }
        }
    }

}
