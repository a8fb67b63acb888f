/*
 * A no-argument callback whose invocation has no effect on any state.
 */
package me.co.pririvex.udg.ui.profile.component

private object InternalProfileViewNoOpFirst : () -> Unit {
    override fun invoke() {
    }
}
