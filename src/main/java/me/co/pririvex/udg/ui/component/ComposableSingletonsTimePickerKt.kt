/*
 * Stores one composable lambda that shows a TimePicker set to the current time, with a callback
 * that does nothing.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.runtime.Composable
import java.time.LocalTime

internal object ComposableSingletonsTimePickerKt {
  @JvmField
  var lambda_1: @Composable () -> Unit =
     {
        TimePicker(LocalTime.now()) { }
      }

  internal fun getLambda_1(): @Composable () -> Unit = lambda_1
}
