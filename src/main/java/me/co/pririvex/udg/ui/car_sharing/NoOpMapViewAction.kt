/*
 * A map view callback that ignores the view it receives.
 */
package me.co.pririvex.udg.ui.car_sharing

import com.google.android.libraries.maps.MapView

object NoOpMapViewAction : (MapView) -> Unit {
    override fun invoke(mapView: MapView) {}
}
