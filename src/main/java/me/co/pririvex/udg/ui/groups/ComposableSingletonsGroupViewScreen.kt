package me.co.pririvex.udg.ui.groups

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances used by the group view screen
internal object `ComposableSingletons$GroupViewScreenKt` {
  /**
   * Each instance is created once and reused, so callers receive the same object on every
   * recomposition. Keys must match the traceEventStart keys in the body objects.
   */
  internal var lambda_1: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-117868210, false,
      GroupViewScreenPreviewNav) as Function2<Composer, Int, Unit>

  /**
   * The false argument marks these lambdas as not tracking captured values. This holds because
   * none of the bodies captures any state.
   */
  internal var lambda_2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1894822541, false,
      GroupViewScreenEditIcon) as Function2<Composer, Int, Unit>

  /**
   * The Function3 type carries the RowScope receiver slot that the body's skip mask checks.
   */
  internal var lambda_3: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-1021119089, false,
      GroupViewScreenAddMembersText) as Function3<RowScope, Composer, Int, Unit>

  /**
   * The LazyItemScope receiver lets this lambda serve as lazy list item content.
   */
  internal var lambda_4: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(-2123800850, false,
      GroupViewScreenComingSoonImage) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The random member is chosen inside the body, not here, so every composition draws a fresh
   * pick.
   */
  internal var lambda_5: Function2<Composer, Int, Unit> =
      composableLambdaInstance(119053994, false, GroupViewScreenMemberItemPreview) as Function2<Composer, Int, Unit>

  internal var lambda_6: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1007079326, false,
      GroupViewScreenAddContactIcon) as Function2<Composer, Int, Unit>

  internal var lambda_7: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1958638763, false,
      GroupViewScreenRemoveIcon) as Function2<Composer, Int, Unit>
}
