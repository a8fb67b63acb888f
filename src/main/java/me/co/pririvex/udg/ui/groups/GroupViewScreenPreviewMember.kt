/*
 * Ignores the given GroupMember. It is supplied as InternalGroupViewScreen's onDeleteMember
 * callback.
 */
package me.co.pririvex.udg.ui.groups

import me.co.pririvex.udg.data.entity.GroupMember

internal object GroupViewScreenPreviewMember : Function1<GroupMember, Unit> {
  override fun invoke(member: GroupMember) {
  }
}
