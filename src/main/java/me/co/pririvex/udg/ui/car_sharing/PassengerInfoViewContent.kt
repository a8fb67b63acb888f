/*
 * A composable function object that renders PassengerInfoView for one passenger and wires its
 * callbacks to action objects built from shared state holders. Offering and cancelling both write
 * the same inProgress flag. Only the offer action gets showSuccessDialog and errorMessage, only
 * the cancel action gets onSuccess, and navigation gets just the Android context.
 */
package me.co.pririvex.udg.ui.car_sharing

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.rest.dto.car_sharing.PassengerDto
import me.co.pririvex.udg.ui.car_sharing.component.PassengerInfoView
import me.co.pririvex.udg.view_model.CarSharingViewModel

internal class PassengerInfoViewContent(
    private val passenger: PassengerDto,
    private val onBack: () -> Unit,
    private val carSharingViewModel: CarSharingViewModel,
    private val inProgress: MutableState<Boolean>,
    private val showSuccessDialog: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val context: Context,
    private val onSuccess: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The actions are built anew each time this runs, but they all hold the same state
        // objects, so a change one makes is seen by the others and by the screen.
        PassengerInfoView(
            model = passenger,
            onBack = onBack,
            onConfirm = OfferRideAction(
                carSharingViewModel = carSharingViewModel,
                passenger = passenger,
                inProgress = inProgress,
                showSuccessDialog = showSuccessDialog,
                errorMessage = errorMessage,
            ),
            onNavigate = NavigateToPassenger(context),
            onCancel = CancelRideAction(
                carSharingViewModel = carSharingViewModel,
                inProgress = inProgress,
                onSuccess = onSuccess,
            ),
        )
    }
}
