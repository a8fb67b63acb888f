/*
 * Builds the group detail screen from the observed group and shows nothing while that group is
 * null. Two shared states drive the overlays: a non-null member to delete opens a confirmation
 * dialog, and the add-members flag animates the add-members panel in and out. The screen's
 * callbacks only write into these states, so the dialog and panel follow on the next
 * recomposition.
 */
package me.co.pririvex.udg.ui.groups

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.data.entity.GroupMember
import me.co.pririvex.udg.ui.component.UdgDialogConfirm
import me.co.pririvex.udg.view_model.GroupsViewModel

class GroupViewScreenContent(
    private val groupState: State<Group?>,
    private val navHostController: NavHostController,
    private val groupsViewModel: GroupsViewModel,
    private val addNewMembersOpened: MutableState<Boolean>,
    private val memberToDelete: MutableState<GroupMember?>,
    private val inProgress: MutableState<Boolean>,
    private val context: Context,
    private val groupId: Long,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        groupState.value?.let { group ->
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                InternalGroupViewScreen(
                    navHostController,
                    groupsViewModel,
                    group,
                    UpdateGroupAction(groupsViewModel, inProgress),
                    remember(addNewMembersOpened) { OpenAddMembers(addNewMembersOpened) },
                    remember(memberToDelete) { SelectMemberToDelete(memberToDelete) }
                )

                UdgDialogConfirm(
                    showDialog = memberToDelete.value != null,
                    title = "Obriši člana?",
                    text = "Da li ste sigurni da želite da uklonite ${memberToDelete.value?.name} iz grupe?",
                    iconId = R.drawable.ic_delete,
                    onYesClick = ConfirmRemoveMember(
                        memberToDelete,
                        groupsViewModel = groupsViewModel,
                        inProgress,
                        context
                    ),
                    onNoClick = remember(memberToDelete) { ClearMemberToDelete(memberToDelete) }
                )

                AnimatedVisibility(addNewMembersOpened.value) {
                    // Constructed, then invoked with the AnimatedVisibility scope as its argument.
                    AddMembersContent(
                        groupsViewModel = groupsViewModel,
                        addNewMembersOpened = addNewMembersOpened,
                        group = group,
                        groupId = groupId,
                        inProgress = inProgress
                    )(this)
                }
            }
        }
    }
}
