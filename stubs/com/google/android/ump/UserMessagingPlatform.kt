// Stand-in for Google's User Messaging Platform (UMP; no registry here serves it): consent is never required, no form
// is shown, and ads may always be requested. Callbacks run before the calls return.
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {
    private val consentInformation = object : ConsentInformation {
        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onConsentInfoUpdateSuccessListener: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onConsentInfoUpdateFailureListener: ConsentInformation.OnConsentInfoUpdateFailureListener,
        ) = onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess()

        override fun canRequestAds(): Boolean = true
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) =
        listener.onConsentFormDismissed(null)
}
