/*
 * Writes the chosen faculty into the held MutableState, and composables that read that state then
 * recompose.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.runtime.MutableState
import me.co.pririvex.udg.model.Faculty

class FacultyStateSetter(
    private val facultyState: MutableState<Faculty>
) : (Faculty) -> Unit {

    override fun invoke(faculty: Faculty) {
        facultyState.value = faculty
    }
}
