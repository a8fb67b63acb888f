/*
 * Supplies the composable body for an animated-visibility block that shows the member chooser for
 * one group. It wires the chooser's callbacks to the view model and to two shared state flags: one
 * controls whether the chooser is open, and one marks work in progress.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.model.StudentMember
import me.co.pririvex.udg.view_model.GroupsViewModel

class AddMembersContent(
    private val groupsViewModel: GroupsViewModel,
    private val addNewMembersOpened: MutableState<Boolean>,
    private val group: Group,
    private val groupId: Long,
    private val inProgress: MutableState<Boolean>,
): @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Both back and finish only lower addNewMembersOpened, so the chooser closes either way.
        GroupMemberChooser(
            model = groupsViewModel,
            onBack = { addNewMembersOpened.value = false },
            onFinish = { addNewMembersOpened.value = false },
            group,
            onMemberAdded = { student: StudentMember ->
                student.studentId?.let { studentId ->
                    inProgress.value = true
                    // A student with a null studentId is skipped entirely, so inProgress is never
                    // raised without a callback to lower it.
                    groupsViewModel.inviteGroupMember(groupId, studentId) {
                        inProgress.value = false
                    }
                }
            },
            onMemberRemoved = { member: StudentMember ->
                member.memberId?.let { memberId ->
                    inProgress.value = true
                    // This removes by memberId, whereas ConfirmRemoveMember passes the whole
                    // GroupMember; a null memberId skips the call.
                    groupsViewModel.removeGroupMember(memberId) {
                        inProgress.value = false
                    }
                }
            }
        )
    }
}
