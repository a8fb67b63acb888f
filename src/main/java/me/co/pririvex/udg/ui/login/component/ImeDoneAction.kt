/*
 * Keyboard action that clears focus from every field and then runs onLogin, so login starts with
 * no text field focused.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ImeDoneAction(
    private val focusManager: FocusManager,
    private val onLogin: () -> Unit
) : (KeyboardActionScope) -> Unit {

    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
        onLogin()
    }
}
