/*
 * Renders the member row at a given index, wiring its add-to-contact and delete actions to that
 * member.
 */
package me.co.pririvex.udg.ui.groups

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.data.entity.GroupMember

/**
 * Builds one member row; index is the row's index into items.
 */
internal class GroupMemberItemContent(
    private val items: List<GroupMember>,
    private val group: Group,
    private val context: Context,
    private val onDeleteMember: (GroupMember) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
  @Composable
  override fun invoke(
    p1: LazyItemScope,
    index: Int,
  ) {
    // MembersLazyListContent passes count = list.size with this same list, so indices run from 0
    // until size.
    val member = items[index]
    // Rows are editable only in the user's own group; fresh action objects are built on each
    // composition.
    GroupMemberItem(member = member, isEditable = group.myGroup,
        onAddToContact = AddContactAction(context, member),
        onDelete = DeleteMemberAction(onDeleteMember, member),
    )
  }
}
