/*
 * Removes the member currently held in memberToDelete. It raises inProgress while the view model
 * works and shows a toast once the lambda passed to removeGroupMember runs.
 */
package me.co.pririvex.udg.ui.groups

import android.content.Context
import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.data.entity.GroupMember
import me.co.pririvex.udg.util.toast
import me.co.pririvex.udg.view_model.GroupsViewModel

class ConfirmRemoveMember(
    private val memberToDelete: MutableState<GroupMember?>,
    private val groupsViewModel: GroupsViewModel,
    private val inProgress: MutableState<Boolean>,
    private val context: Context,
): () -> Unit {
    override fun invoke() {
        // Does nothing when no member is selected.
        memberToDelete.value?.let { member ->
            inProgress.value = true
            groupsViewModel.removeGroupMember(member) {
                inProgress.value = false
                // The selection is cleared only inside the callback, so it stays set until removal
                // finishes.
                memberToDelete.value = null
                context.toast("Uklonjen član ${member.name}")
            }
        }
    }
}
