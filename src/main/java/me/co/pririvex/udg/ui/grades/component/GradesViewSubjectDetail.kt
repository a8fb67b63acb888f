/*
 * Composable wrapper that shows a full-size activities panel for the grade held in shared
 * selection state; the panel's close action writes null back, which hides it.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import me.co.pririvex.udg.data.entity.Grade

private class GradesViewSubjectDetail(private val selectedGradeState: MutableState<Grade?>) {
    // Shows the activities of the selected grade; nothing when no grade is selected
    @Composable
    operator fun invoke() {
        // Reading the state during composition means setting or clearing the grade elsewhere
        // recomposes this view.
        selectedGradeState.value?.let { grade ->
            SubjectActivitiesView(
                modifier = Modifier.fillMaxSize(),
                grade = grade,
                onClose = { selectedGradeState.value = null }
            )
        }
    }
}
