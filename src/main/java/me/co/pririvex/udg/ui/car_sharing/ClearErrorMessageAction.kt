/*
 * A no-argument callback that overwrites the shared error message state with an empty string.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState

internal class ClearErrorMessageAction(
    private val errorMessage: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        errorMessage.value = ""
    }
}
