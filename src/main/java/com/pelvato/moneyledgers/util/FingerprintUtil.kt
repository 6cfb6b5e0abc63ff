/*
 * Runs a fingerprint prompt backed by an Android Keystore key. startAuth checks the stored
 * preference, the hardware, enrolment, a secure lock screen and the permission. It then
 * regenerates an AES key that requires user authentication and passes an encrypting cipher to
 * FingerprintManager, with this object as the callback. The boolean callback only says whether
 * scanning started; the outcome arrives later through onSuccess or onFailed, so those should be
 * set before startAuth. stopAuth cancels through the shared cancellationSignal, which
 * onAuthenticationError checks so that it stays silent after a cancellation.
 */
package com.pelvato.moneyledgers.util

import android.Manifest
import android.annotation.TargetApi
import android.app.KeyguardManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import androidx.core.app.ActivityCompat

import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FingerprintUtil(val context: Context) : FingerprintManager.AuthenticationCallback() {
    /**
     * Null when the device offers no fingerprint service, which makes startAuth report false at
     * once.
     */
    private val fingerprintManager: FingerprintManager? =
        context.getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager
    private var cancellationSignal: CancellationSignal? = null

    var onFailed:(()->Unit)? = null
    var onSuccess:(()->Unit)? = null

    fun startAuth(callback: (Boolean) -> Unit) {
        // Reading the preference suspends, so the checks run in a coroutine on the main thread and
        // callback may fire after startAuth returns.
        CoroutineScope(Dispatchers.Main).launch {
            if (fingerprintManager == null) {
                callback(false)
                return@launch
            }
            val storedFingerValue =
                PrefUtil.getInstance(context).getIntFlow("PASSCODE_FINGERPRINT").first()
            // Only the stored value 1 enables fingerprint; any other value leads to false.
            val useFinger: Boolean = storedFingerValue == 1
            val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val isKeyguardSecure = km.isKeyguardSecure

            if (!useFinger || !fingerprintManager.isHardwareDetected || !fingerprintManager.hasEnrolledFingerprints() || !isKeyguardSecure || (ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.USE_FINGERPRINT
                ) != PackageManager.PERMISSION_GRANTED)
            ) {
                callback(false)
                return@launch
            }
            // A new key is generated under the same alias on every call, replacing the previous
            // one.
            val ks: KeyStore? = generateKey()
            val cipher = ks?.let { cipherInit(it) }
            if (cipher == null) {
                callback(false)
                return@launch
            }

            // true is reported before authenticate is called, so it means scanning is starting,
            // not that it succeeded.
            callback(true)
            // A fresh signal for each attempt lets stopAuth cancel only the current scan.
            cancellationSignal = CancellationSignal()
            fingerprintManager.authenticate(
                FingerprintManager.CryptoObject(cipher),
                cancellationSignal,
                0,
                this@FingerprintUtil,
                null
            )
        }

    }

    fun stopAuth() {
        if (cancellationSignal != null && cancellationSignal?.isCanceled == false) cancellationSignal?.cancel()
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun generateKey(): KeyStore? {
        return try {
            val keyStore: KeyStore = KeyStore.getInstance(KEY_STORE)
            val keyGenerator: KeyGenerator =
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE)
            keyStore.load(null)
            // setUserAuthenticationRequired makes the key usable only after the user
            // authenticates, which ties the cipher to the fingerprint scan.
            keyGenerator.init(
                KeyGenParameterSpec.Builder(
                    KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(
                        KeyProperties.ENCRYPTION_PADDING_PKCS7
                    )
                    .build()
            )
            keyGenerator.generateKey()
            keyStore
        } catch (exc: Exception) {
            exc.printStackTrace()
            null
        }
    }

    fun cipherInit(keyStore: KeyStore): Cipher? {
        try {
            val cipher: Cipher =
                Cipher.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES +
                            "/" + KeyProperties.BLOCK_MODE_CBC +
                            "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7
                )
            keyStore.load(null)
            // This throws if the alias is missing or is not a secret key. The catch turns that
            // into null, so startAuth reports false.
            val key = keyStore.getKey(KEY_NAME, null) as SecretKey
            cipher.init(Cipher.ENCRYPT_MODE, key)
            return cipher
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Help hints, such as a partial scan, are reported the same way as a failed match.
     */
    override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence?) {
        onFailed?.invoke()
    }

    override fun onAuthenticationFailed() {
        onFailed?.invoke()
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
        // Errors after stopAuth cancelled the signal are expected and not reported.
        if (cancellationSignal?.isCanceled != true) onFailed?.invoke()
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
        onSuccess?.invoke()
    }

    companion object {
        /**
         * Provider name of the Android Keystore, used both to generate the key and to load it.
         */
        const val KEY_STORE: String = "AndroidKeyStore"
        const val KEY_NAME: String = "BIOMETRIC_KEY"
    }
}
