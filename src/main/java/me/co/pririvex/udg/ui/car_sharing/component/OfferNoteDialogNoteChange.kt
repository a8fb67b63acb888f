/*
 * Replaces the MutableState's note text with each new value passed in, with no filtering.
 */
package me.co.pririvex.udg.ui.car_sharing.component

import androidx.compose.runtime.MutableState

internal class OfferNoteDialogNoteChange(
    private val note: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newNote: String) {
        note.value = newNote
    }
}
