package me.co.pririvex.udg.ui.groups

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.painterResource
import me.co.pririvex.udg.R.drawable

internal object GroupViewScreenRemoveIcon : Function2<Composer, Int, Unit> {
  override fun invoke(
    composer: Composer,
    changed: Int,
  ) {
    // Same skip rule as the other stateless icons: redraw on a forced or pending change, or when
    // skipping is not allowed.
    if ((changed and 0b1011 != 0b0010 || !composer.skipping)) {
      if (isTraceInProgress()) {
        // This key matches lambda_7's instance key.
        traceEventStart(-1958638763, changed, -1,
            "me.co.pririvex.udg.ui.groups.ComposableSingletons${'$'}GroupViewScreenKt.lambda-7.<anonymous> (GroupViewScreen.kt:314)")
      }

      // The icon's content description is the only accessible label for this action.
      Icon(
          painter =
          painterResource(drawable.ic_delete),
          contentDescription =
          "remove",
          tint =
          MaterialTheme.colors.secondary,
      )

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
