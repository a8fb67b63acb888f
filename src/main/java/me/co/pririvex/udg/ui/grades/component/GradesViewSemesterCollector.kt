/*
 * Flow collector that copies every emitted semester number into the shared selected-semester
 * state, so the latest emission wins.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class GradesViewSemesterCollector(
    private val selectedSemesterState: MutableState<Int>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) { selectedSemesterState.value = value }
}
