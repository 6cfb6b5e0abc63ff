// Stand-ins for the Mobile Ads SDK's initialisation listener and status (play-services-ads does not resolve here).
package com.google.android.gms.ads.initialization

interface InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
