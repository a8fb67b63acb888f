/*
 * Semester callback that writes the chosen semester number into the shared selected-semester
 * state, replacing its value.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.compose.runtime.MutableState

private class GradesViewSelectSemester(
    private val selectedSemesterState: MutableState<Int>
) : (Int) -> Unit {
    override fun invoke(semester: Int) { selectedSemesterState.value = semester }
}
