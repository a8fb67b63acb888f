package me.co.pririvex.udg.ui.groups

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import me.co.pririvex.udg.data.entity.Group

/**
 * Content for the animated name editor; it shows the current name and saves through
 * SaveGroupAction.
 */
class GroupNameEditContent(
    private val groupName: MutableState<String>,
    private val onUpdateGroup: (Group) -> Unit,
    private val group: Group,
    private val isEditMode: MutableState<Boolean>
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun AnimatedVisibilityScope.invoke() {
        GroupNameInputFields(
            groupName = groupName.value,
            onGroupNameChange = remember(groupName) { GroupNameChangeHandler(groupName) },
            buttonLabel = "Sačuvaj",
            submit = SaveGroupAction(
                onUpdateGroup,
                group,
                isEditMode,
                groupName
            )
        )
    }
}
