/*
 * Opens the add-members chooser by raising the flag that AddMembersContent lowers again.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.runtime.MutableState

class OpenAddMembers(
    private val addNewMembersOpened: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        addNewMembersOpened.value = true
    }
}
