/*
 * An action that does nothing, for callers that need a callback.
 */
package me.co.pririvex.udg.ui.car_sharing

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
