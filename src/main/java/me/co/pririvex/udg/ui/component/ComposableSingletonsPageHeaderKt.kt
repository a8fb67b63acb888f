/*
 * Holds three composable lambdas in mutable fields that draw the page header, two in landscape and
 * one in portrait; each getter returns the field's current value, so reassigning a field changes
 * what later callers receive.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal object `ComposableSingletons$PageHeaderKt` {
  @JvmField
  var lambda_1: @Composable () -> Unit = {
    LandscapePageHeader()
  }

  @JvmField
  var lambda_2: @Composable () -> Unit = {
    PortraitPageHeader()
  }

  /**
   * Runs with AnimatedVisibilityScope as receiver and hands that scope to LandscapePageHeader,
   * unlike lambda_1, which calls it with no arguments.
   */
  @JvmField
  var lambda_3: @Composable AnimatedVisibilityScope.() -> Unit = {
    LandscapePageHeader(this)
  }

  internal fun getLambda_1(): @Composable () -> Unit = lambda_1

  internal fun getLambda_2(): @Composable () -> Unit = lambda_2

  internal fun getLambda_3(): @Composable AnimatedVisibilityScope.() -> Unit = lambda_3
}
