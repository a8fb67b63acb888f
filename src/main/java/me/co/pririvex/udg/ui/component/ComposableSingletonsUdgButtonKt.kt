/*
 * Keeps one composable lambda that stacks two UdgButtons in a column aligned to the top and start,
 * both with empty click handlers.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

internal object ComposableSingletonsUdgButtonKt {
  @JvmField
  var lambda_1: @Composable () -> Unit =
     {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
          UdgButton(onClick = {}, text = "I am button")
          // Passing enabled = false gives this button its disabled state, while the first button
          // omits enabled and takes UdgButton's default.
          UdgButton(onClick = {}, text = "I am disabled :(", enabled = false)
        }
      }

  internal fun getLambda_1(): @Composable () -> Unit = lambda_1
}
