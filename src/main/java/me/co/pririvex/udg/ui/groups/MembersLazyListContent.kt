/*
 * Fills the members list with one row per member, then the add-members button, then the
 * coming-soon image. With three members that is five items: indices 0 to 2 are members, 3 is the
 * button and 4 is the image.
 */
package me.co.pririvex.udg.ui.groups

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.data.entity.GroupMember

internal class MembersLazyListContent(
    private val groupMembers: State<List<GroupMember>>,
    private val group: Group,
    private val context: Context,
    private val onDeleteMember: (GroupMember) -> Unit,
    private val onAddMoreMembers: () -> Unit,
) : Function1<LazyListScope, Unit> {
  override fun invoke(listScope: LazyListScope) {
    // Read once so the count and every row lambda use the same list snapshot.
    val list = groupMembers.value
    listScope.items(count = list.size, key =
    null, contentType = ItemContentTypeLambda(NoItemKey, list), itemContent =
    { GroupMemberItemContent(list, group, context, onDeleteMember)(this, it) })
    listScope.item(key = null, contentType = null, content = { AddMembersButtonContent(group,
        onAddMoreMembers)(this) })
    listScope.item(key = null, contentType = null, content = GroupViewScreenSingletons.comingSoonImage)
  }
}
