// Stand-ins for the Mobile Ads SDK's AdRequest and RequestConfiguration (play-services-ads does not resolve here):
// builders only.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(ids: List<String>?): Builder = apply { testDeviceIds = ids.orEmpty() }

        fun build(): RequestConfiguration = RequestConfiguration(testDeviceIds)
    }
}
