package me.co.pririvex.udg.ui.groups

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.model.GroupType
import me.co.pririvex.udg.view_model.GroupsViewModel

internal object GroupViewScreenPreviewNav : Function2<Composer, Int, Unit> {
  override fun invoke(
    composer: Composer,
    changed: Int,
  ) {
    // Skip only when the change flags report nothing new and the composer allows skipping.
    // Otherwise rebuild the preview.
    if ((changed and 0b1011 != 0b0010 || !composer.skipping)) {
      if (isTraceInProgress()) {
        // This key must stay equal to the one given for lambda_1, so trace spans line up with the
        // lambda instance.
        traceEventStart(-117868210, changed, -1,
            "me.co.pririvex.udg.ui.groups.ComposableSingletons${'$'}GroupViewScreenKt.lambda-1.<anonymous> (GroupViewScreen.kt:47)")
      }

      // Preview wiring: a real NavController and ViewModel, a fixed sample Group, and do-nothing
      // callbacks.
      InternalGroupViewScreen(
        navController =
        rememberNavController(),
        groupsViewModel =
        viewModel(
            GroupsViewModel::class.java,
        ),
        group =
        Group(
            id = 1L,
            name = "Grupa 3",
            type = GroupType.IdeasAndCharacter,
            isSystem = true,
            isActive = true
        ),
        onEditGroup =
        GroupViewScreenPreviewGroup,
        onRemoveMember =
        GroupViewScreenPreviewNoop,
        onClickMember =
        GroupViewScreenPreviewMember
      )

      // Closes the span opened above. It runs only when tracing is on, so start and end stay
      // paired.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
