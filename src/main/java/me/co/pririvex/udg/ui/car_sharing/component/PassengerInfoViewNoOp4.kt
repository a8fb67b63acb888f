/*
 * Singleton Long callback that ignores the id it receives.
 */
package me.co.pririvex.udg.ui.car_sharing.component

internal object PassengerInfoViewNoOp4 : (Long) -> Unit {
    override fun invoke(id: Long) {
    }
}
