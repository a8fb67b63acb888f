/*
 * Starts an offer-ride request for one passenger by raising the in-progress flag, then handing the
 * view model a result handler that later lowers the flag and shows either a success dialog or an
 * error.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.rest.dto.car_sharing.PassengerDto
import me.co.pririvex.udg.view_model.CarSharingViewModel

internal class OfferRideAction(
    private val carSharingViewModel: CarSharingViewModel,
    private val passenger: PassengerDto,
    private val inProgress: MutableState<Boolean>,
    private val showSuccessDialog: MutableState<Boolean>,
    private val errorMessage: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        inProgress.value = true

        carSharingViewModel.offerRide(
            passenger.id,
            OfferRideResultHandler(
                inProgress,
                showSuccessDialog,
                errorMessage
            )
        )
    }
}
