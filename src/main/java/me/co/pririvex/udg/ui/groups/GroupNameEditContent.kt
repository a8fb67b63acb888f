/*
 * Renders the group name editor: the field reads the shared name state, each keystroke is written
 * back into it, and submitting leaves edit mode and passes a renamed copy of the group to the
 * update callback.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import me.co.pririvex.udg.data.entity.Group

class GroupNameEditContent(
    private val groupName: MutableState<String>,
    private val onUpdateGroup: (Group) -> Unit,
    private val group: Group,
    private val isEditMode: MutableState<Boolean>
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        GroupNameInputFields(
            name = groupName.value,
            onNameUpdate = remember(groupName) { GroupNameChangeHandler(groupName) },
            buttonText = "Sačuvaj",
            onSubmit = SaveGroupAction(
                onUpdateGroup,
                group,
                isEditMode,
                groupName
            )
        )
    }
}
