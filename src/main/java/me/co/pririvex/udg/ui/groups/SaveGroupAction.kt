/*
 * Commits a rename: leaves edit mode, then hands the update callback a copy of the group carrying
 * the current name state.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.data.entity.Group

class SaveGroupAction(
    private val onUpdateGroup: (Group) -> Unit,
    private val group: Group,
    private val isEditMode: MutableState<Boolean>,
    private val groupName: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        isEditMode.value = false
        onUpdateGroup(group.copy(name = groupName.value))
    }
}
