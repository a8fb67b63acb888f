/*
 * Pairs a map coordinate and zoom level with whether the map or the user supplied them.
 */
package me.co.pririvex.udg.ui.car_sharing.model

import com.google.android.libraries.maps.model.LatLng

data class LocationWrapper(
    val location: LatLng,
    val zoom: Float,
    val source: Source
) {
    enum class Source {
        Map, User
    }
}
