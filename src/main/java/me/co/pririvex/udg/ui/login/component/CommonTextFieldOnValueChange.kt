/*
 * Callback for a text field value change that ignores the new string.
 */
package me.co.pririvex.udg.ui.login.component

internal object CommonTextFieldOnValueChange : (String) -> Unit {
    override fun invoke(s: String) = Unit
}
