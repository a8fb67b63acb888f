/*
 * Holds one lambda that shows InternalGradesView with sample data, plus two lambdas that draw
 * nothing.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import me.co.pririvex.udg.util.demoGrades

// Composable lambdas of GradesView.kt, held as singletons.

internal object `ComposableSingletons$GradesViewKt` {
  /**
   * Semesters 1 through 6 form the set, semester 1 is selected, and semester taps are ignored.
   */
  internal val lambda_1: @Composable () -> Unit = {
    InternalGradesView(
        averageGrade = "9.56",
        selectedSemester = 1,
        grades = demoGrades,
        semesters = (1..6).toSet(),
        onSemesterSelected = {}
    )
  }
  /**
   * Takes the tab positions but emits nothing, which leaves that slot empty.
   */
  internal val lambda_2: @Composable (List<TabPosition>) -> Unit =
    { }
  internal val lambda_3: @Composable () -> Unit = { }
}
