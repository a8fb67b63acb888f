/*
 * Another no-argument callback that returns immediately and changes nothing when called.
 */
package me.co.pririvex.udg.ui.profile.component

private object InternalProfileViewNoOpSecond : () -> Unit {
    override fun invoke() {
    }
}
