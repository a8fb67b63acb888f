/*
 * Revokes a passenger location through the view model, keeping inProgress raised from the call
 * until its result callback runs.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.rest.dto.car_sharing.MyLocationDto
import me.co.pririvex.udg.util.readErrorMessage
import me.co.pririvex.udg.view_model.CarSharingViewModel

class RevokeLocationAction(
    private val carSharingViewModel: CarSharingViewModel,
    private val location: MyLocationDto,
    private val inProgress: MutableState<Boolean>,
    private val errorMessage: MutableState<String>
) : () -> Unit {

    override fun invoke() {
        inProgress.value = true
        carSharingViewModel.revokePassengerLocation(location.id) {
            inProgress.value = false
            if (it.isFailure) {
                // A failure without readable error text gets a fixed message; success leaves
                // errorMessage unchanged.
                errorMessage.value = it.readErrorMessage() ?: "Nepoznata greška"
            }
        }
    }
}
