/*
 * Result callback for an offer-ride request that clears the progress flag, then either opens the
 * success dialog or stores the error text.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.util.readErrorMessage

internal class OfferRideResultHandler(
    private val inProgress: MutableState<Boolean>,
    private val showSuccessDialog: MutableState<Boolean>,
    private val errorMessage: MutableState<String>
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        inProgress.value = false
        if (result.isSuccess) {
            showSuccessDialog.value = true
        } else {
            // A failure with no readable message stores an empty string.
            errorMessage.value = result.readErrorMessage() ?: ""
        }
    }
}
