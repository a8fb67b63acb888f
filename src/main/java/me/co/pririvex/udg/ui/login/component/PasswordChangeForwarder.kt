/*
 * Passes each new password string to onPasswordChange without changing it.
 */
package me.co.pririvex.udg.ui.login.component

class PasswordChangeForwarder(
    private val onPasswordChange: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(password: String) {
        onPasswordChange(password)
    }
}
