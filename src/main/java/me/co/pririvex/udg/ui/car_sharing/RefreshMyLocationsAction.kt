/*
 * Closes the form, then asks the view model to reload the user's locations, passing a callback
 * that does nothing.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.view_model.CarSharingViewModel

class RefreshMyLocationsAction(
    private val carSharingUIState: CarSharingViewModel,
    private val formOpened: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        formOpened.value = false
        carSharingUIState.refreshMyLocations(NoOpAction)
    }
}
