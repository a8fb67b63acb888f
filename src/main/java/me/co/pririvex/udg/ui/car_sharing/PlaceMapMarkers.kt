/*
 * Redraws every marker from the current passenger list and the user's location, after suspending
 * until getMapAsync supplies the GoogleMap. Passengers with an offer get the selected pin, and the
 * others get the plain pin. The camera is animated only for user-sourced locations, so the
 * map-sourced updates that configureMap reports do not move the camera again.
 */
package me.co.pririvex.udg.ui.car_sharing

import android.content.Context
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapView
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.MarkerOptions
import me.co.pririvex.udg.R
import me.co.pririvex.udg.rest.dto.car_sharing.PassengerDto
import me.co.pririvex.udg.ui.car_sharing.model.LocationWrapper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun MapView.placeMapMarkers(
    passengers: List<PassengerDto>,
    myLocation: LatLng?,
    cameraLocation: LocationWrapper,
    context: Context
) {
    val googleMap = suspendCoroutine<GoogleMap> { continuation ->
        this.getMapAsync { continuation.resume(it) }
    }

    // Clearing first removes the markers from the previous call, so repeated calls do not stack
    // duplicates.
    googleMap.clear()

    passengers.forEach { passenger ->
        val markerIcon =
            if (passenger.offer != null) R.drawable.ic_pin_selected else R.drawable.ic_pin_not_selected

        googleMap.addMarker(
            MarkerOptions()
                .position(passenger.coordinates.toLatLng())
                .icon(context, markerIcon)
                .title(passenger.name)
        )
    }

    myLocation?.let {
        googleMap.addMarker(
            MarkerOptions()
                .position(it)
                .icon(context, R.drawable.ic_car_sharing)
                .title("Moja lokacija")
        )
    }

    if (cameraLocation.source == LocationWrapper.Source.User) {
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                cameraLocation.location,
                cameraLocation.zoom
            )
        )
    }
}
