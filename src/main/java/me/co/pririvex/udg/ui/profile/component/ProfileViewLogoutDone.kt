/*
 * Completion callback for logout that performs no action when invoked.
 */
package me.co.pririvex.udg.ui.profile.component

internal object ProfileViewLogoutDone : () -> Unit {
    override fun invoke() {
    }
}
