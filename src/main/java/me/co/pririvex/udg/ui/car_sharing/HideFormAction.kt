/*
 * Closes the form by setting the shared open flag to false.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState

class HideFormAction(private val formOpened: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        formOpened.value = false
    }
}
