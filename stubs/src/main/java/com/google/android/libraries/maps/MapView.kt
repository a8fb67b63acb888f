// Stand-in for com.google.android.libraries.maps.MapView and OnMapReadyCallback (the Maps SDK is not
// served): a plain view that draws nothing; getMapAsync hands over its one GoogleMap on the main thread.
package com.google.android.libraries.maps

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

/**
 * Fires the callback even though onCreate was never forwarded, which the real MapView needs before
 * it delivers a map.
 */
class MapView(context: Context) : FrameLayout(context) {
    private val map = GoogleMap()

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}

fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}
