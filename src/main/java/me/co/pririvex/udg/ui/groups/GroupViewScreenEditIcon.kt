package me.co.pririvex.udg.ui.groups

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.painterResource
import me.co.pririvex.udg.R.drawable

internal object GroupViewScreenEditIcon : Function2<Composer, Int, Unit> {
  override fun invoke(
    composer: Composer,
    changed: Int,
  ) {
    // The masked flags against 0b0010 mean there is no forced or pending change. Only then, and
    // only if the composer is skipping, is the redraw skipped.
    if ((changed and 0b1011 != 0b0010 || !composer.skipping)) {
      if (isTraceInProgress()) {
        // This key matches lambda_2 so trace events map to this instance.
        traceEventStart(1894822541, changed, -1,
            "me.co.pririvex.udg.ui.groups.ComposableSingletons${'$'}GroupViewScreenKt.lambda-2.<anonymous> (GroupViewScreen.kt:184)")
      }

      // The tint follows the theme's secondary color, so it changes with the theme.
      Icon(
          painter =
          painterResource(drawable.ic_edit_square),
          contentDescription =
          "edit group",
          tint =
          MaterialTheme.colors.secondary,
      )

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Skipping must still close the group, or the composer's slot table falls out of step.
      composer.skipToGroupEnd()
    }
  }
}
