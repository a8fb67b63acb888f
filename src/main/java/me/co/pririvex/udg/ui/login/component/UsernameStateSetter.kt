/*
 * Writes each new username into the held MutableState, so composables that read that state
 * recompose.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.runtime.MutableState

class UsernameStateSetter(
    private val usernameState: MutableState<String>
) : (String) -> Unit {

    override fun invoke(username: String) {
        usernameState.value = username
    }
}
