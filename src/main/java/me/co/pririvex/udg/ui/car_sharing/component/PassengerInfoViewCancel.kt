/*
 * Sends the passenger's offer id to onCancel; a null offer throws NullPointerException at invoke
 * time.
 */
package me.co.pririvex.udg.ui.car_sharing.component

import me.co.pririvex.udg.rest.dto.car_sharing.PassengerDto

internal class PassengerInfoViewCancel(
    private val onCancel: (Long) -> Unit,
    private val model: PassengerDto
) : () -> Unit {
    override fun invoke() {
        onCancel(model.offer!!.id)
    }
}
