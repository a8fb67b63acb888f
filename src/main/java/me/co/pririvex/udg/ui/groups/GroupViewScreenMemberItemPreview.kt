package me.co.pririvex.udg.ui.groups

import androidx.compose.runtime.Composable
import kotlin.collections.random
import me.co.pririvex.udg.util.demoGroupMembers

/**
 * lambda_5 of GroupViewScreenSingletons, kept beside the preview it draws (both need util/DemoData.kt).
 * The random member is chosen inside the body, not here, so every composition draws a fresh pick.
 */
internal val GroupViewScreenSingletons.lambda_5: @Composable () -> Unit get() = { GroupViewScreenMemberItemPreview() }

internal object GroupViewScreenMemberItemPreview {
  @Composable
  operator fun invoke() {

      // The first parameter keeps its default value
      GroupMemberItem(
        member =
        demoGroupMembers.random(),
        isEditable =
        true,
        onAddToContact =
        GroupViewScreenMemberItemPreviewOnClick,
        onDelete =
        GroupViewScreenMemberItemPreviewOnRemove
      )

  }
}
