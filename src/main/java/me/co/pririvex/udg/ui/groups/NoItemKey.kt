package me.co.pririvex.udg.ui.groups

import me.co.pririvex.udg.data.entity.GroupMember

// Every member row gets the same (null) content type.
internal object NoItemKey : Function1<GroupMember, Any?> {
  /**
   * Returning null puts every member row in one shared content type.
   */
  override fun invoke(p1: GroupMember): Any? = null
}
