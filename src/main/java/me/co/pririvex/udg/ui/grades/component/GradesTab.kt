/*
 * Maps a semester number to a SemesterSelectItem captioned like "3. Semestar", which is marked
 * selected when the number equals selectedSemester.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.compose.runtime.Composable

/**
 * One semester's tab in the grades' semester row; tapping it reports its own semester.
 */
@Composable
fun GradesTab(semester: Int, selectedSemester: Int, onSelected: (Int) -> Unit) {
    SemesterSelectItem(caption = "$semester. Semestar", selected = semester == selectedSemester) {
        onSelected(semester)
    }
}
