/*
 * A stateless singleton callback that does nothing when invoked.
 */
package me.co.pririvex.udg.ui.car_sharing.component

internal object PassengerInfoViewNoOp1 : () -> Unit {
    override fun invoke() {
    }
}
