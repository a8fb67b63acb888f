/*
 * A second no-argument action that also does nothing when invoked.
 */
package me.co.pririvex.udg.ui.login.component

internal object InternalUsernameLoginViewAction2 : () -> Unit {
    override fun invoke() = Unit
}
