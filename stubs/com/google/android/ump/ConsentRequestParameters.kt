// Stand-ins for UMP's ConsentRequestParameters and ConsentDebugSettings (no registry here serves UMP): builders only.
package com.google.android.ump

import android.content.Context

class ConsentRequestParameters private constructor(val consentDebugSettings: ConsentDebugSettings?) {
    class Builder {
        private var debugSettings: ConsentDebugSettings? = null

        fun setConsentDebugSettings(settings: ConsentDebugSettings?): Builder = apply { debugSettings = settings }

        fun build(): ConsentRequestParameters = ConsentRequestParameters(debugSettings)
    }
}

class ConsentDebugSettings private constructor() {
    /**
     * Ignores the context and offers no setDebugGeography or addTestDeviceHashedId, unlike UMP's
     * builder.
     */
    class Builder(context: Context) {
        fun build(): ConsentDebugSettings = ConsentDebugSettings()
    }
}
