/*
 * Lazy-list item that shows the add-members text button, tinted with the theme's secondary color,
 * only for a group the user owns; the LazyItemScope argument goes unused.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import me.co.pririvex.udg.data.entity.Group

internal class AddMembersButtonContent(
    private val group: Group,
    private val onAddMoreMembers: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(
    p1: LazyItemScope,
  ) {
    // When myGroup is false nothing is emitted, so the item adds no visible row.
    if (group.myGroup) {
      TextButton(
          onClick = onAddMoreMembers,
          colors = ButtonDefaults.textButtonColors(
                  contentColor = MaterialTheme.colors.secondary,
                  ),
          content = GroupViewScreenSingletons.addMembersText)
    }
  }
}
