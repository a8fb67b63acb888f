package me.co.pririvex.udg.ui.groups

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object GroupViewScreenAddMembersText : Function3<RowScope, Composer, Int, Unit> {
  override fun invoke(
    scope: RowScope,
    composer: Composer,
    changed: Int,
  ) {
    // The mask also covers the RowScope slot. The value 0b00010000 means the scope is known
    // unchanged, so only then is skipping possible.
    if ((changed and 0b01010001 != 0b00010000 || !composer.skipping)) {
      if (isTraceInProgress()) {
        // This key mirrors lambda_3, whose composableLambdaInstance uses the same number.
        traceEventStart(-1021119089, changed, -1,
            "me.co.pririvex.udg.ui.groups.ComposableSingletons${'$'}GroupViewScreenKt.lambda-3.<anonymous> (GroupViewScreen.kt:228)")
      }

      // The text is fixed and has no state, so it can be shared as a singleton.
      Text(
        text = "Dodajte još članova",
      )

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
