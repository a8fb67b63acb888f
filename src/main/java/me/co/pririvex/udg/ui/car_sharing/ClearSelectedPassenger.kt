/*
 * Zero-argument callback that clears the selected passenger by setting the shared Compose state
 * back to null.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.rest.dto.car_sharing.PassengerDto

private class ClearSelectedPassenger(
    private val selected: MutableState<PassengerDto?>
) : () -> Unit {
    override fun invoke() {
        selected.value = null
    }
}
