package me.co.pririvex.udg.ui.groups

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import me.co.pririvex.udg.R.drawable

internal object GroupViewScreenComingSoonImage : Function3<LazyItemScope, Composer, Int, Unit> {
  override fun invoke(
    scope: LazyItemScope,
    composer: Composer,
    changed: Int,
  ) {
    // The skip check covers the LazyItemScope slot. The value 0b00010000 marks that scope as
    // unchanged.
    if ((changed and 0b01010001 != 0b00010000 || !composer.skipping)) {
      if (isTraceInProgress()) {
        // This key must equal lambda_4's key. If the two differ, trace output no longer matches
        // the instance.
        traceEventStart(-2123800850, changed, -1,
            "me.co.pririvex.udg.ui.groups.ComposableSingletons${'$'}GroupViewScreenKt.lambda-4.<anonymous> (GroupViewScreen.kt:234)")
      }

      // The image is decorative, so contentDescription is null and screen readers skip it.
      // FillWidth scales it to the full row width and keeps the aspect ratio.
      Image(
        painter =
        painterResource(drawable.il_coming_soon_groups),
        contentDescription =
        null,
        modifier = Modifier.fillMaxWidth(),

        contentScale = ContentScale.FillWidth,
      )

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Skipping closes the current group, so the item's slots stay aligned.
      composer.skipToGroupEnd()
    }
  }
}
