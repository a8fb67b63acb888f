/*
 * Adapts a per-member content-type function to the index-based form LazyListScope.items expects,
 * looking each member up in items.
 */
package me.co.pririvex.udg.ui.groups

import me.co.pririvex.udg.data.entity.GroupMember

internal class ItemContentTypeLambda(
    private val contentType: Function1<GroupMember, Any?>,
    private val items: List<GroupMember>,
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
