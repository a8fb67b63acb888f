/*
 * Accepts a Group and does nothing. It is passed as InternalGroupViewScreen's onUpdateGroup.
 */
package me.co.pririvex.udg.ui.groups

import me.co.pririvex.udg.data.entity.Group

internal object GroupViewScreenPreviewGroup : Function1<Group, Unit> {
  override fun invoke(group: Group) {
  }
}
