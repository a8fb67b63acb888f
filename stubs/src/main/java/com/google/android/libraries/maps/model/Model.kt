// Stand-in for the com.google.android.libraries.maps.model classes the app uses (the Maps SDK is not
// served): LatLng, CameraPosition, MarkerOptions, Marker, BitmapDescriptor(Factory), MapStyleOptions.
package com.google.android.libraries.maps.model

import android.content.Context
import android.graphics.Bitmap

/**
 * Keeps latitude and longitude as given, whereas the SDK's LatLng clamps latitude to ±90 and wraps
 * longitude.
 */
data class LatLng(val latitude: Double, val longitude: Double)

data class CameraPosition(val target: LatLng, val zoom: Float)

class MarkerOptions {
    var position = LatLng(0.0, 0.0)
        private set
    var title: String? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }

    fun title(title: String?) = apply { this.title = title }

    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
}

class Marker(val position: LatLng, val title: String?, val icon: BitmapDescriptor?) {
    var isInfoWindowShown = false
        private set

    /**
     * Only sets the flag; no info window is drawn.
     */
    fun showInfoWindow() { isInfoWindowShown = true }
}

class BitmapDescriptor internal constructor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)
}

/** The style JSON, read from a raw resource. */
class MapStyleOptions(val json: String) {
    companion object {
        @JvmStatic
        fun loadRawResourceStyle(context: Context, resourceId: Int) =
            MapStyleOptions(context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() })
    }
}
