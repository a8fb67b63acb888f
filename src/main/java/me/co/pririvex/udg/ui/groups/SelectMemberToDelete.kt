/*
 * Stores the member picked for removal, which ConfirmRemoveMember later reads and
 * ClearMemberToDelete discards.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.data.entity.GroupMember

class SelectMemberToDelete(
    private val memberToDelete: MutableState<GroupMember?>,
): (GroupMember) -> Unit {
    override fun invoke(member: GroupMember) {
        memberToDelete.value = member
    }
}
