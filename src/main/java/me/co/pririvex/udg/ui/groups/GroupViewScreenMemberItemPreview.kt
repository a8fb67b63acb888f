package me.co.pririvex.udg.ui.groups

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.collections.random
import me.co.pririvex.udg.util.demoGroupMembers

internal object GroupViewScreenMemberItemPreview : Function2<Composer, Int, Unit> {
  override fun invoke(
    composer: Composer,
    changed: Int,
  ) {
    // The preview is rebuilt unless its flags show no change and the composer is skipping.
    if ((changed and 0b1011 != 0b0010 || !composer.skipping)) {
      if (isTraceInProgress()) {
        // This key pairs with lambda_5's composableLambdaInstance key.
        traceEventStart(119053994, changed, -1,
            "me.co.pririvex.udg.ui.groups.ComposableSingletons${'$'}GroupViewScreenKt.lambda-5.<anonymous> (GroupViewScreen.kt:254)")
      }

      // The first parameter keeps its default value
      GroupMemberItem(
        person =
        demoGroupMembers.random(),
        canRemove =
        true,
        onClick =
        GroupViewScreenMemberItemPreviewOnClick,
        onRemove =
        GroupViewScreenMemberItemPreviewOnRemove
      )

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  }
}
