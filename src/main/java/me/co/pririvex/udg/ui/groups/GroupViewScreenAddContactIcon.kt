package me.co.pririvex.udg.ui.groups

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.painterResource
import me.co.pririvex.udg.R.drawable

internal object GroupViewScreenAddContactIcon : Function2<Composer, Int, Unit> {
  override fun invoke(
    composer: Composer,
    changed: Int,
  ) {
    if ((changed and 0b1011 != 0b0010 || !composer.skipping)) {
      if (isTraceInProgress()) {
        // This key matches lambda_6 and keeps the trace span tied to this lambda.
        traceEventStart(1007079326, changed, -1,
            "me.co.pririvex.udg.ui.groups.ComposableSingletons${'$'}GroupViewScreenKt.lambda-6.<anonymous> (GroupViewScreen.kt:305)")
      }

      // The tint uses the theme's secondary color, like the other icons on this screen.
      Icon(
          painter =
          painterResource(drawable.ic_add_user),
          contentDescription =
          "Add to contacts",
          tint =
          MaterialTheme.colors.secondary,
      )

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // skipToGroupEnd keeps the composer's group structure intact when nothing is redrawn.
      composer.skipToGroupEnd()
    }
  }
}
