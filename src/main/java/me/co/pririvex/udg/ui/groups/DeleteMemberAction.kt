/*
 * Binds one member to the delete callback so a row can take a no-argument click handler.
 */
package me.co.pririvex.udg.ui.groups

import me.co.pririvex.udg.data.entity.GroupMember

internal class DeleteMemberAction(
    private val onDeleteMember: (GroupMember) -> Unit,
    private val member: GroupMember,
) : Function0<Unit> {
  override fun invoke() {
    onDeleteMember(member)
  }
}
