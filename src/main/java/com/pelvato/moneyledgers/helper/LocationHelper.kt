/*
 * Streams device positions to a LocationListener from every enabled platform location provider,
 * delivered on the main looper, between startLocationUpdate and stopLocationUpdate. One updates
 * object is registered with each provider, so the single removeUpdates call in stopLocationUpdate
 * cancels all of them.
 */
package com.pelvato.moneyledgers.helper

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority

/**
 * Reports the device's position to listener from the system location providers while started.
 * locationRequest describes the accuracy asked of the location settings.
 */
class LocationHelper(private val context: Context, private val listener: LocationListener) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val updates = android.location.LocationListener { listener.onLocationUpdate(it) }

    /**
     * A 10_000 ms interval. startLocationUpdate passes intervalMillis as each provider's minimum
     * time, with a minimum distance of 0, so updates are not filtered by distance.
     */
    val locationRequest: LocationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10_000L).build()

    fun isLocationEnabled(context: Context): Boolean =
        LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    /** Needs a location permission, which the caller asked for; without one nothing is reported. */
    fun startLocationUpdate() {
        // The coarse permission gates everything, and fine only decides whether the GPS provider
        // joins. With coarse alone, every enabled provider except GPS is requested.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        locationManager.getProviders(true).filter { fine || it != LocationManager.GPS_PROVIDER }.forEach {
            locationManager.requestLocationUpdates(it, locationRequest.intervalMillis, 0f, updates, Looper.getMainLooper())
        }
    }

    fun stopLocationUpdate() {
        locationManager.removeUpdates(updates)
    }

    interface LocationListener {
        fun onLocationUpdate(location: Location?)
    }
}
