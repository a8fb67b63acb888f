package me.co.pririvex.udg.ui.car_sharing

import android.content.Context
import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.MapView
import com.google.android.libraries.maps.model.MapStyleOptions
import kotlin.coroutines.suspendCoroutine
import me.co.pririvex.udg.ui.car_sharing.model.LocationWrapper

internal suspend fun configureMap(
    view: MapView,
    context: Context,
    mapStyle: Int,
    onUpdateLocation: (LocationWrapper) -> Unit,
    onMapLoaded: (MapView) -> Unit,
) {
    // Suspends until the map is ready, so every setting below applies to a live map.
    val map = suspendCoroutine<GoogleMap> { cont -> view.getMapAsync(AwaitMapCallback(cont)) }
    map.mapType = GoogleMap.MAP_TYPE_NORMAL
    map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, mapStyle))
    map.uiSettings.isMyLocationButtonEnabled = true
    map.setOnCameraMoveListener {
        // Skips a target with zero latitude or longitude, which also drops real points lying on
        // the equator or prime meridian.
        if (map.cameraPosition.target.latitude != 0.0 && map.cameraPosition.target.longitude != 0.0) {
            val location = map.cameraPosition.target
            val zoom = map.cameraPosition.zoom
            // Tagged as coming from the map so moveCameraToLocation does not move the camera back,
            // which would loop.
            onUpdateLocation(LocationWrapper(location, zoom, LocationWrapper.Source.Map))
        }
    }
    // Gives back the view rather than the map, so callers work with the same handle they passed
    // in.
    map.setOnMapLoadedCallback {
        onMapLoaded(view)
    }
}
