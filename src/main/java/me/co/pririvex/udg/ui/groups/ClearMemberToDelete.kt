/*
 * Drops the pending-deletion selection by setting it to null, undoing SelectMemberToDelete.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.data.entity.GroupMember

class ClearMemberToDelete(
    private val memberToDelete: MutableState<GroupMember?>,
): () -> Unit {
    override fun invoke() {
        memberToDelete.value = null
    }
}
