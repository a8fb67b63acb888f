/*
 * Turns a per-member key function into an index-based one by looking up items[index].
 */
package me.co.pririvex.udg.ui.groups

import me.co.pririvex.udg.data.entity.GroupMember

private class ItemKeyLambda(
    private val key: Function1<GroupMember, Any?>,
    private val items: List<GroupMember>,
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = key(items[index])
}
