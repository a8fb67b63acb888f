/*
 * Grade callback that writes the grade it receives into the shared selected-grade state, replacing
 * any earlier selection.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.data.entity.Grade

private class GradesViewSelectGrade(
    private val selectedGradeState: MutableState<Grade?>
) : (Grade) -> Unit {
    override fun invoke(it: Grade) { selectedGradeState.value = it }
}
