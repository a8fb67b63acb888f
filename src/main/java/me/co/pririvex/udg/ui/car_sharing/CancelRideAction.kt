/*
 * Cancels a ride by its id: it raises the shared progress flag first, then asks the view model to
 * cancel, handing onSuccess and that same flag to OfferRideSuccessHandler.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.view_model.CarSharingViewModel

internal class CancelRideAction(
    private val carSharingViewModel: CarSharingViewModel,
    private val inProgress: MutableState<Boolean>,
    private val onSuccess: () -> Unit,
) : (Long) -> Unit {
    override fun invoke(carSharingId: Long) {
        inProgress.value = true
        carSharingViewModel.cancelRide(carSharingId, OfferRideSuccessHandler(onSuccess, inProgress))
    }
}
