/*
 * Keeps one fixed instance of each composable lambda, so every use shares the same lambda object
 * instead of a new one.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.util.demoGrade3

// Composable lambdas of GradeItem.kt, held as singletons.

internal object `ComposableSingletons$GradeItemKt` {
  /**
   * Draws GradeItem from the demoGrade3 sample value and takes no parameters.
   */
  internal val lambda_1: @Composable () -> Unit = {
    GradeItem(demoGrade3)
  }
  /**
   * The RowScope receiver means it can only run inside a row scope, and its colour and text size
   * are read from MaterialTheme and UDGTheme when it composes.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text("Predmetne aktivnosti",
        color = MaterialTheme.colors.secondary,
        fontSize = UDGTheme.dimens.sp13
    )
  }
}
