/*
 * Submits the note text held in the MutableState, read at call time, not at construction.
 */
package me.co.pririvex.udg.ui.car_sharing.component

import androidx.compose.runtime.MutableState

internal class OfferNoteDialogSubmit(
    private val onSubmit: (String) -> Unit,
    private val note: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        onSubmit(note.value)
    }
}
