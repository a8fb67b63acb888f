/*
 * Zero-argument callback that clears the selection by writing null into the shared selected-grade
 * state.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.data.entity.Grade

private class GradesViewClearSelectedGrade(
    private val selectedGradeState: MutableState<Grade?>
) : () -> Unit {
    override fun invoke() { selectedGradeState.value = null }
}
