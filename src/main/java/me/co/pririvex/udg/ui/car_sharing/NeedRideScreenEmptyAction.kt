/*
 * A function object whose invocation does nothing, usable as a no-op callback.
 */
package me.co.pririvex.udg.ui.car_sharing

object NeedRideScreenEmptyAction : () -> Unit {

    override fun invoke() {
    }
}
