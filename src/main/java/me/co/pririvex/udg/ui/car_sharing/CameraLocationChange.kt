/*
 * Callback object that stores each camera location it receives in a shared Compose state,
 * replacing the previous value.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.ui.car_sharing.model.LocationWrapper

private class CameraLocationChange(
    private val cameraLocation: MutableState<LocationWrapper>
) : (LocationWrapper) -> Unit {
    override fun invoke(it: LocationWrapper) {
        cameraLocation.value = it
    }
}
