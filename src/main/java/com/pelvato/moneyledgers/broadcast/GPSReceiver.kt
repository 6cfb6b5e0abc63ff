/*
 * Forwards location-provider changes to a single registered listener. setListener stores the
 * listener, and onReceive calls it only for LocationManager.PROVIDERS_CHANGED_ACTION.
 */
package com.pelvato.moneyledgers.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager

class GPSReceiver: BroadcastReceiver() {

    /**
     * This stays null until setListener is called, and matching broadcasts are dropped until then.
     */
    private var listener: LocationServiceListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        if(intent != null) {
            val action: String? = intent.action
            if(action != null) {
                if(action == LocationManager.PROVIDERS_CHANGED_ACTION) {
                    listener?.onLocationServiceChanges()
                }
            }
        }
    }

    fun setListener(listener: LocationServiceListener) {
        this.listener = listener
    }

    interface LocationServiceListener {
        fun onLocationServiceChanges()
    }
}
