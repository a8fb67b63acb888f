// Stand-in for com.google.android.libraries.maps.CameraUpdateFactory and CameraUpdate (the Maps SDK is
// not served): an update is the camera position it moves to.
package com.google.android.libraries.maps

import com.google.android.libraries.maps.model.CameraPosition
import com.google.android.libraries.maps.model.LatLng

/**
 * An update here only carries the position the camera jumps to.
 */
class CameraUpdate internal constructor(internal val position: CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(CameraPosition(latLng, zoom))
}
