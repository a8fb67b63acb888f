/*
 * Converts the passenger's coordinates to a maps LatLng on each invocation and hands that point to
 * the navigate callback.
 */
package me.co.pririvex.udg.ui.car_sharing.component

import com.google.android.libraries.maps.model.LatLng

import me.co.pririvex.udg.rest.dto.car_sharing.PassengerDto

internal class PassengerInfoViewNavigate(
    private val onNavigate: (LatLng) -> Unit,
    private val model: PassengerDto
) : () -> Unit {
    override fun invoke() {
        onNavigate(model.coordinates.toLatLng())
    }
}
