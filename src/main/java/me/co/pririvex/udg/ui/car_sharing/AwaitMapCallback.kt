/*
 * Hands the map from the map's ready callback to a waiting coroutine by resuming its continuation
 * with that map.
 */
package me.co.pririvex.udg.ui.car_sharing

import com.google.android.libraries.maps.GoogleMap
import com.google.android.libraries.maps.OnMapReadyCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AwaitMapCallback(private val continuation: Continuation<GoogleMap>) :
    OnMapReadyCallback {
    override fun onMapReady(map: GoogleMap) {
        continuation.resume(map)
    }
}
