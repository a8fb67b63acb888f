/*
 * A no-argument callback that sets the shared progress flag back to false.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState

internal class ResetProgressAction(
    private val inProgress: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        inProgress.value = false
    }
}
