/*
 * Passes each new username string to onUsernameChange without changing it.
 */
package me.co.pririvex.udg.ui.login.component

class UsernameChangeForwarder(
    private val onUsernameChange: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(username: String) {
        onUsernameChange(username)
    }
}
