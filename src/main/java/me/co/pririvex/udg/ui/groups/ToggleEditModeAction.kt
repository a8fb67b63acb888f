/*
 * Flips the shared edit-mode flag on each call, so repeated calls alternate.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.runtime.MutableState

class ToggleEditModeAction(
    private val isEditMode: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        isEditMode.value = !isEditMode.value
    }
}
