/*
 * Clears the shared error message by writing null into the given Compose state each time it is
 * invoked as a callback.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.runtime.MutableState

internal class ClearErrorAction(
    private val errorMessageState: MutableState<String?>
) : () -> Unit {

    override operator fun invoke() {
        errorMessageState.value = null
    }
}
