package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.util.readErrorMessage

private class OfferRideResultHandler(
    private val inProgress: MutableState<Boolean>,
    private val showSuccessDialog: MutableState<Boolean>,
    private val errorMessage: MutableState<String>
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        // The progress flag is cleared whether the request succeeded or failed.
        setInProgress(inProgress, false)
        if (result.isSuccess) {
            setShowSuccessDialog(showSuccessDialog, true)
        } else {
            // A failure with no readable message sets an empty error string.
            setErrorMessage(errorMessage, result.readErrorMessage() ?: "")
        }
    }
}
