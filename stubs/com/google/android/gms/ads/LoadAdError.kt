// Stand-ins for the Mobile Ads SDK's LoadAdError and FullScreenContentCallback (play-services-ads does not resolve here).
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String, val domain: String) {
    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}
