/*
 * Sets up a Google map inside a MapView in two variants: one wires marker clicks and camera moves,
 * and the other wires camera moves and a map-loaded callback. Each first suspends until
 * getMapAsync delivers the GoogleMap, then applies the normal map type, a raw-resource style and
 * the my-location button before attaching listeners. Camera moves are passed on as LocationWrapper
 * values tagged Source.Map, which placeMapMarkers uses to tell them apart from user-driven
 * locations.
 */
package me.co.pririvex.udg.ui.car_sharing

import android.content.Context
import androidx.annotation.RawRes
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapView
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.MapStyleOptions
import me.co.pririvex.udg.ui.car_sharing.model.LocationWrapper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun MapView.configureMap(
    context: Context,
    @RawRes mapStyle: Int,
    onLocationClick: (LatLng) -> Unit,
    onUpdateCameraLocation: (LocationWrapper) -> Unit
) {
    // Suspends the coroutine until the map is ready, then resumes it with the GoogleMap that
    // getMapAsync delivers.
    val googleMap = suspendCoroutine<GoogleMap> { continuation ->
        this.getMapAsync { continuation.resume(it) }
    }

    googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
    googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, mapStyle))
    googleMap.uiSettings.isMyLocationButtonEnabled = true

    googleMap.setOnMarkerClickListener { marker ->
        if (marker.title == "Moja lokacija") {
            marker.showInfoWindow()
        } else {
            onLocationClick(marker.position)
        }
        // Returning true consumes the click, so the map skips its default behaviour of centering
        // on the marker and opening its info window.
        true
    }

    googleMap.setOnCameraMoveListener {
        val cameraPosition = googleMap.cameraPosition
        // Ignore camera targets that still sit at the (0, 0) origin
        if (cameraPosition.target.latitude != 0.0 && cameraPosition.target.longitude != 0.0) {
            // Tagging the location as map-sourced lets placeMapMarkers store it without animating
            // the camera back to the same spot.
            onUpdateCameraLocation(
                LocationWrapper(
                    location = cameraPosition.target,
                    zoom = cameraPosition.zoom,
                    source = LocationWrapper.Source.Map
                )
            )
        }
    }
}

/**
 * Both functions compile to the same JVM signature (MapView, Context, Int and two function types),
 * so this JvmName is needed to avoid a clash.
 */
@JvmName("configureNeedRideMap")
internal suspend fun configureMap(
    view: MapView,
    context: Context,
    mapStyle: Int,
    onUpdateLocation: (LocationWrapper) -> Unit,
    onMapLoaded: (MapView) -> Unit,
) {
    // Suspends until the map is delivered through AwaitMapCallback, which receives the
    // continuation.
    val map = suspendCoroutine<GoogleMap> { cont -> view.getMapAsync(AwaitMapCallback(cont)) }
    map.mapType = GoogleMap.MAP_TYPE_NORMAL
    map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, mapStyle))
    map.uiSettings.isMyLocationButtonEnabled = true
    map.setOnCameraMoveListener {
        // Both coordinates must be non-zero, so a target such as (0.0, 19.2) is also skipped.
        if (map.cameraPosition.target.latitude != 0.0 && map.cameraPosition.target.longitude != 0.0) {
            val location = map.cameraPosition.target
            val zoom = map.cameraPosition.zoom
            onUpdateLocation(LocationWrapper(location, zoom, LocationWrapper.Source.Map))
        }
    }
    // onMapLoaded receives the MapView itself, not the GoogleMap, once the map has finished
    // rendering.
    map.setOnMapLoadedCallback {
        onMapLoaded(view)
    }
}
