/*
 * Result callback that always clears the progress flag and runs onSuccess only when the result
 * succeeded; a failure changes nothing else.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState

internal class OfferRideSuccessHandler(
    private val onSuccess: () -> Unit,
    private val inProgress: MutableState<Boolean>
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        inProgress.value = false
        if (result.isSuccess) {
            onSuccess()
        }
    }
}
