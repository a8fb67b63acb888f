// Stand-in for com.google.android.libraries.maps.GoogleMap (the Maps SDK is not served): draws nothing,
// keeps its markers, style and camera; camera updates call the move and idle listeners, and
// clickMarker hands a marker click to the code as a tap would.
package com.google.android.libraries.maps

import android.os.Handler
import android.os.Looper
import com.google.android.libraries.maps.model.CameraPosition
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.MapStyleOptions
import com.google.android.libraries.maps.model.Marker
import com.google.android.libraries.maps.model.MarkerOptions

/**
 * Holds map state in plain fields and fires its listeners at once, on the calling thread.
 */
class GoogleMap internal constructor() {
    var mapType = MAP_TYPE_NORMAL
    val uiSettings = UiSettings()
    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set
    var mapStyle: MapStyleOptions? = null
        private set
    val markers = mutableListOf<Marker>()
    private var onCameraMove: OnCameraMoveListener? = null
    private var onCameraIdle: OnCameraIdleListener? = null
    private var onMarkerClick: OnMarkerClickListener? = null

    fun setMapStyle(style: MapStyleOptions?): Boolean {
        mapStyle = style
        // Always true here, while the SDK returns false when the style cannot be parsed.
        return true
    }

    fun setOnCameraMoveListener(listener: OnCameraMoveListener?) { onCameraMove = listener }

    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) { onCameraIdle = listener }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { onMarkerClick = listener }

    /** Nothing is drawn, so the map counts as loaded at once. */
    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) {
        callback?.let { Handler(Looper.getMainLooper()).post { it.onMapLoaded() } }
    }

    fun addMarker(options: MarkerOptions): Marker =
        Marker(options.position, options.title, options.icon).also { markers += it }

    fun clear() = markers.clear()

    fun moveCamera(update: CameraUpdate) {
        cameraPosition = update.position
        onCameraMove?.onCameraMove()
        onCameraIdle?.onCameraIdle()
    }

    /**
     * Jumps at once with a single move and idle call, where the SDK animates over time and calls
     * the move listener repeatedly.
     */
    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    /** A tap on [marker]: the listener decides; without one, or when it returns false, the info window opens. */
    fun clickMarker(marker: Marker) {
        if (onMarkerClick?.onMarkerClick(marker) != true) marker.showInfoWindow()
    }

    class UiSettings {
        var isMyLocationButtonEnabled = false
    }

    fun interface OnCameraMoveListener { fun onCameraMove() }

    fun interface OnCameraIdleListener { fun onCameraIdle() }

    fun interface OnMapLoadedCallback { fun onMapLoaded() }

    fun interface OnMarkerClickListener { fun onMarkerClick(marker: Marker): Boolean }

    companion object {
        const val MAP_TYPE_NORMAL = 1
    }
}
