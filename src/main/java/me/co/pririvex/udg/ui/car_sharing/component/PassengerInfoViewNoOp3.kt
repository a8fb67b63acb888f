/*
 * Singleton LatLng callback that ignores the point it receives.
 */
package me.co.pririvex.udg.ui.car_sharing.component

import com.google.android.libraries.maps.model.LatLng

internal object PassengerInfoViewNoOp3 : (LatLng) -> Unit {
    override fun invoke(latLng: LatLng) {
    }
}
