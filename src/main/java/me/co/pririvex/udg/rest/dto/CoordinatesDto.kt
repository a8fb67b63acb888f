/*
 * Serializable latitude/longitude pair whose serial names are lat and lng.
 */
package me.co.pririvex.udg.rest.dto

import com.google.android.libraries.maps.model.LatLng
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CoordinatesDto(@SerialName("lat") val latitude: Double,
                          @SerialName("lng") val longitude: Double) {

    /**
     * Builds a new LatLng with latitude first, then longitude.
     */
    fun toLatLng(): LatLng = LatLng(latitude, longitude)
}
