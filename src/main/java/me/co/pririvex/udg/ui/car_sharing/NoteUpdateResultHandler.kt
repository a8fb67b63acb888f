/*
 * Handles the outcome of a note update. It always lowers the progress flag first, then either
 * stores the failure's message or calls onSuccess.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.util.readErrorMessage

internal class NoteUpdateResultHandler(
    private val onSuccess: () -> Unit,
    private val inProgress: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        inProgress.value = false
        if (result.isFailure) {
            // A failure whose message reads as null is stored as an empty string.
            errorMessage.value = result.readErrorMessage() ?: ""
        } else {
            onSuccess()
        }
    }
}
