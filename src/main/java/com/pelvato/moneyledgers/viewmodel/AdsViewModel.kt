/*
 * Keeps one cached interstitial ad and shows it only after a persisted counter ("ADS_COUNTER")
 * reaches a persisted threshold ("ADS_MAX_COUNTER"). loadAds goes through shouldShowAds, which
 * either reports the threshold as reached or moves the counter up by one. Only when the threshold
 * is reached, ad consent allows requests and no load is running does it start a load that fills
 * interstitialAds. getAds repeats the threshold check and passes the cached ad to the caller. The
 * ad's dismiss callback resets the counter, raises the threshold and clears the cache, so the next
 * loadAds can fetch a fresh ad.
 */
package com.pelvato.moneyledgers.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.pelvato.moneyledgers.R
import com.pelvato.moneyledgers.util.PrefUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AdsViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Set by the load callback and cleared on load failure or on dismissal; it is never reloaded
     * while non-null.
     */
    private var interstitialAds: InterstitialAd? = null
    private var consentInformation: ConsentInformation =
        UserMessagingPlatform.getConsentInformation(app)

    var isVip = false

    /**
     * Guards against a second concurrent InterstitialAd.load while a request is still running.
     */
    var isAdsLoading = false

    fun loadAds(canShowAds: Boolean) {
        // VIP users and disallowed screens skip everything, including the counter step in
        // shouldShowAds.
        if (isVip || !canShowAds) return
        if (interstitialAds != null) return
        shouldShowAds { shouldShowAds ->
            if (shouldShowAds) {
                if (consentInformation.canRequestAds() && !isAdsLoading) {
                    isAdsLoading = true
                    val interstitialId = app.resources.getString(R.string.interstitial_unit_id)
                    val adRequest = AdRequest.Builder().build()
                    InterstitialAd.load(
                        app,
                        interstitialId,
                        adRequest,
                        object : InterstitialAdLoadCallback() {
                            // Clearing the flag here lets a later loadAds call retry after a
                            // failure.
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                interstitialAds = null
                                isAdsLoading = false
                            }

                            override fun onAdLoaded(ad: InterstitialAd) {
                                interstitialAds = ad
                                isAdsLoading = false
                            }
                        })
                }
            }
        }
    }

    // Raises the ads threshold by 5, keeping it within 10..20 (below 10 becomes 15, above 20 wraps to 10)
    private fun incrementMaxCounter() {
        CoroutineScope(Dispatchers.IO).launch {
            var maxCount = PrefUtil.getInstance(app)
                .getIntFlow("ADS_MAX_COUNTER").first() + 5
            maxCount = if (maxCount < 10) 15 else maxCount
            maxCount = if (maxCount > 20) 10 else maxCount
            PrefUtil.getInstance(app).putInt("ADS_MAX_COUNTER", maxCount)
        }
    }

    private fun setCounter(counter: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            PrefUtil.getInstance(app).putInt("ADS_COUNTER", counter)
        }
    }

    private fun shouldShowAds(callback: (Boolean) -> Unit) {
        if (isVip) {
            callback(false)
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            val counter = PrefUtil.getInstance(app)
                .getIntFlow("ADS_COUNTER").first()
            val maxCount = PrefUtil.getInstance(app)
                .getIntFlow("ADS_MAX_COUNTER").first()
            // The threshold has a floor of 10. A stored max of 0 means the counter must reach 10.
            // With max 15 and counter 14 the result is false, and the counter is saved as 15.
            val shouldShowAds = counter >= if (maxCount < 10) 10 else maxCount
            if (shouldShowAds) {
                callback(true)
            } else {
                // Each call below the threshold advances the counter by one, so loadAds calls act
                // as the ticks toward the next ad.
                setCounter(counter + 1)
                callback(false)
            }
        }
    }

    fun getInterstitialAds(): InterstitialAd? {
        return if (isVip) null else interstitialAds
    }

    fun getAds(callback: (InterstitialAd) -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            if (isVip) return@launch
            val counter = PrefUtil.getInstance(app)
                .getIntFlow("ADS_COUNTER").first()
            val maxCount = PrefUtil.getInstance(app)
                .getIntFlow("ADS_MAX_COUNTER").first()
            // Unlike shouldShowAds, a failed check here leaves the counter unchanged; nothing is
            // delivered if no ad is cached.
            val shouldShowAds = counter >= if (maxCount < 10) 10 else maxCount
            if (shouldShowAds) {
                val ad = interstitialAds
                if (ad != null) {
                    // The callback is attached before the ad is handed out, so dismissal always
                    // starts a new counting cycle.
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            setCounter(0)
                            incrementMaxCounter()
                            interstitialAds = null
                        }
                    }
                    callback(ad)
                }
            }
        }
    }
}
