/*
 * Sends an edited group to the view model and keeps inProgress true from the call until the view
 * model invokes the completion lambda.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.view_model.GroupsViewModel

class UpdateGroupAction(
    private val groupsViewModel: GroupsViewModel,
    private val inProgress: MutableState<Boolean>,
): (Group) -> Unit {
    override fun invoke(toUpdate: Group) {
        inProgress.value = true
        groupsViewModel.updateGroup(toUpdate) {
            inProgress.value = false
        }
    }
}
