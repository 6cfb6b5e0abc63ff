/*
 * Immutable named map location whose other fields default to empty strings, 0 and false.
 */
package com.pelvato.moneyledgers.database.pojo

import com.google.android.gms.maps.model.LatLng

data class Place(
    val name: String,
    val location: LatLng,
    val address: String = "",
    val icon: String = "",
    val distance: Int = 0,
    val selected: Boolean = false
)
