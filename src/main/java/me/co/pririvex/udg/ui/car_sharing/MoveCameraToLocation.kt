/*
 * Moves the map camera to a chosen location and zoom, first waiting until the map is ready and
 * then clearing it.
 */
package me.co.pririvex.udg.ui.car_sharing

import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapView
import kotlin.coroutines.suspendCoroutine
import me.co.pririvex.udg.ui.car_sharing.model.LocationWrapper

internal suspend fun moveCameraToLocation(
    location: LocationWrapper,
    mapView: MapView,
) {
    if (location.source == LocationWrapper.Source.Map) {
        // location came from moving the map itself, so the camera is already there
        return
    }
    // Suspends until getMapAsync delivers the map through AwaitMapCallback.
    val map = suspendCoroutine<GoogleMap> { cont ->
        mapView.getMapAsync(AwaitMapCallback(cont))
    }
    // Clearing removes earlier markers and shapes before the camera jumps.
    map.clear()
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(location.location, location.zoom))
}
