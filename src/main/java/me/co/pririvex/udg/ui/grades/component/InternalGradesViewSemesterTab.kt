/*
 * Composable semester tab used inside a column that marks itself selected when its number matches
 * the current semester and reports its own number when clicked.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

private class InternalGradesViewSemesterTab(
    private val semester: Int,
    private val selectedSemester: Int,
    private val onSemesterSelected: (Int) -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // For example, semester 3 gives the caption "3. Semestar".
        val text = "$semester. Semestar"
        val selected = semester == selectedSemester
        SemesterSelectItem(caption = text, selected = selected) {
            onSemesterSelected(semester)
        }
    }
}
