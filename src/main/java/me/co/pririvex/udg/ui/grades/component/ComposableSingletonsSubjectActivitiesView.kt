/*
 * Builds a Grade that carries three sample activities and shows it through SubjectActivitiesView.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.compose.runtime.Composable
import me.co.pririvex.udg.data.entity.Grade
import me.co.pririvex.udg.model.SubjectActivity

// Composable lambdas of SubjectActivitiesView.kt, held as singletons.

internal object ComposableSingletonsSubjectActivitiesViewKt {
  /**
   * Each numeric slot of SubjectActivity is null in one entry: the second value in the second
   * entry and the first value in the third, so both empty cases appear.
   */
  internal val lambda_1: @Composable () -> Unit = {
    val activities = listOf(
        SubjectActivity("I Kolokvijum", 34.55, 8.0),
        SubjectActivity("Aktivnost na \u010dasu", 10.04, null),
        SubjectActivity("Doma\u0107i", null, 129410.0)
    )
    SubjectActivitiesView(
        grade = Grade(0L, "10", 10, true, false, 1, 0L, "Makroekonomija I", activities)
    )
  }
}
