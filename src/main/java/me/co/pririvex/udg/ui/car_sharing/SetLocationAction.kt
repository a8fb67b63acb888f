/*
 * Stores the given location in the shared state, keeping its zoom and source exactly as passed.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.ui.car_sharing.model.LocationWrapper

class SetLocationAction(private val locationState: MutableState<LocationWrapper>) :
    (LocationWrapper) -> Unit {
    override fun invoke(location: LocationWrapper) {
        locationState.value = location
    }
}
