package me.co.pririvex.udg.ui.groups

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import me.co.pririvex.udg.data.entity.Group

/**
 * List item with the add-members button; for groups the user does not own it emits nothing,
 * leaving an empty item.
 */
private class AddMembersButtonContent(
    private val group: Group,
    private val onAddMoreMembers: () -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
  @Composable
  override fun invoke(
    p1: LazyItemScope,
    p2: Composer,
    p3: Int,
  ) {
    // Adding members is only offered on the user's own group.
    if (group.myGroup) {
      TextButton(
          onClick = onAddMoreMembers,
          colors = ButtonDefaults.textButtonColors(
                  contentColor = MaterialTheme.colors.secondary,
                  ),
          content = ComposableSingletons.GroupViewScreenKt.lambda_3)
    }
  }
}
