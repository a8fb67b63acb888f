/*
 * Holds two SemesterSelectItem samples that differ only in caption and selection state, and both
 * ignore taps.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.compose.runtime.Composable

// Composable lambdas of SemesterSelectItem.kt, held as singletons.

internal object ComposableSingletonsSemesterSelectItemKt {
  internal val lambda_1: @Composable () -> Unit = {
    SemesterSelectItem(
        caption = "1. Semestar",
        selected = false,
        onSelected = {}
    )
  }
  /**
   * This is the selected case, set against the unselected one in lambda_1.
   */
  internal val lambda_2: @Composable () -> Unit = {
    SemesterSelectItem(
        caption = "2. Semestar",
        selected = true,
        onSelected = {}
    )
  }
}
