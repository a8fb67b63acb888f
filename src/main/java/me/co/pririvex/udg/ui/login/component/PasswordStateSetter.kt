/*
 * Writes each new password into the held MutableState, so composables that read that state
 * recompose.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.runtime.MutableState

class PasswordStateSetter(
    private val passwordState: MutableState<String>
) : (String) -> Unit {

    override fun invoke(password: String) {
        passwordState.value = password
    }
}
