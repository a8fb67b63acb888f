/*
 * Submits a note for the offer held in myOffer. A blank or null note skips the request and goes
 * straight to onSuccess, so "   " never reaches the view model. Any other note raises the progress
 * flag and leaves the update and its result to NoteUpdateResultHandler.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import me.co.pririvex.udg.rest.dto.car_sharing.OfferDto
import me.co.pririvex.udg.view_model.CarSharingViewModel

internal class NoteSubmitHandler(
    private val onSuccess: () -> Unit,
    private val myOffer: State<OfferDto?>,
    private val carSharingViewModel: CarSharingViewModel,
    private val inProgress: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
) : (String?) -> Unit {
    override fun invoke(value: String?) {
        // A blank note needs no update
        if (value.orEmpty().isBlank()) {
            onSuccess()
        } else {
            val offer = myOffer.value
            // With no offer loaded nothing happens: no request is made, the flag stays as it was
            // and onSuccess is not called.
            if (offer != null) {
                inProgress.value = true
                // The text is sent untrimmed, so " hi " arrives with its spaces.
                carSharingViewModel.updateOfferNote(
                    rideId = offer.id,
                    note = value.orEmpty(),
                    callback = NoteUpdateResultHandler(onSuccess, inProgress, errorMessage),
                )
            }
        }
    }
}
