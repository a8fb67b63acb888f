/*
 * Holds one static composable lambda that renders GenericErrorView with its default arguments.
 */
package me.co.pririvex.udg.ui.error.component

import androidx.compose.runtime.Composable

object ComposableSingletonsGenericErrorView {
  @JvmField
  val lambda1: @Composable () -> Unit = {
    GenericErrorView()
  }
}
