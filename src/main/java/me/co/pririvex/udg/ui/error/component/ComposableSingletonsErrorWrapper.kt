/*
 * Holds two fixed composable lambdas as static fields through @JvmField: one shows an ErrorPanel
 * with a sample message and a dismiss action that does nothing, the other draws a close icon.
 */
package me.co.pririvex.udg.ui.error.component

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import me.co.pririvex.udg.R

object ComposableSingletonsErrorWrapper {
  @JvmField
  val lambda1: @Composable () -> Unit = {
    ErrorPanel(
      message = "Neka greska, malo duza, da vidimo kako izgleda " +
        "ako se prelomi u " +
        "novi red, ne jedan nego par njih",
      onDismiss = {},
    )
  }

  @JvmField
  val lambda2: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.ic_round_close_24),
      contentDescription = "close",
    )
  }
}
