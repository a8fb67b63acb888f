/*
 * Carries the username and password from the login form and checks that both contain real text.
 */
package me.co.pririvex.udg.ui.login.component

/**
 * What the username form sends; both fields have to be filled.
 */
data class UserCredentials(val username: String, val password: String) {
    /**
     * Recomputed on each read. A value of only spaces fails isNotBlank, so "   " counts as empty.
     */
    val isValid get() = username.isNotBlank() && password.isNotBlank()
}
