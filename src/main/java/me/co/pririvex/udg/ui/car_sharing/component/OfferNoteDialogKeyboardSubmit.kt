/*
 * Turns a keyboard action into a note submit, ignoring the scope and reading the shared
 * MutableState only when the key fires.
 */
package me.co.pririvex.udg.ui.car_sharing.component

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState

internal class OfferNoteDialogKeyboardSubmit(
    private val onSubmit: (String) -> Unit,
    private val note: MutableState<String>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        onSubmit(note.value)
    }
}
