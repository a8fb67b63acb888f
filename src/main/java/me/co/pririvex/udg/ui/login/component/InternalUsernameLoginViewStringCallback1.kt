/*
 * String callback that discards the value it receives.
 */
package me.co.pririvex.udg.ui.login.component

internal object InternalUsernameLoginViewStringCallback1 : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
