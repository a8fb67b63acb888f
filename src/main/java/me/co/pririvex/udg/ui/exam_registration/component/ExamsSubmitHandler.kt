/*
 * Submits the chosen exams for registration. It raises the shared progress flag, then calls the
 * grades view model. When the view model reports back, it clears the flag and navigates to
 * subjects only on code 200.
 */
package me.co.pririvex.udg.ui.exam_registration.component

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import me.co.pririvex.udg.ui.exam_registration.model.ExamModel
import me.co.pririvex.udg.ui.home.model.NavigationItem
import me.co.pririvex.udg.util.nav
import me.co.pririvex.udg.view_model.GradesViewModel

internal class ExamsSubmitHandler(
    private val gradesViewModel: GradesViewModel,
    private val inProgress: MutableState<Boolean>,
    private val navHostController: NavHostController,
) : (List<ExamModel>) -> Unit {
    override fun invoke(list: List<ExamModel>) {
        inProgress.value = true
        gradesViewModel.submitExamsForRegistration(list) {
            inProgress.value = false
            // A failed Result or any other code leaves the user on the current screen.
            if (it.getOrNull()?.code == 200) {
                navHostController.nav(NavigationItem.Subjects.route)
            }
        }
    }
}
