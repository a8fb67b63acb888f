/*
 * Exposes grade data as flows taken straight from GradesManager, and runs the refresh and
 * exam-registration requests on the IO dispatcher. Each request passes its Result to
 * handleWithSnack, then switches to the main dispatcher to invoke the caller's callback.
 */
package me.co.pririvex.udg.view_model

import javax.inject.Inject
import kotlin.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.Grade
import me.co.pririvex.udg.manager.ExamRegistrationManager
import me.co.pririvex.udg.manager.GradesManager
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.UserManager
import me.co.pririvex.udg.rest.dto.ExamRegResultDto
import me.co.pririvex.udg.ui.exam_registration.model.ExamModel
import me.co.pririvex.udg.ui.exam_registration.model.ExamRegistrationModel

class GradesViewModel @Inject constructor(
    userManager: UserManager,
    preferenceManager: PreferenceManager,
    private val gradesManager: GradesManager,
    private val examRegistrationManager: ExamRegistrationManager
) : BaseViewModel(userManager, preferenceManager) {

    /**
     * Each getter returns the manager's flow unchanged; nothing is cached or transformed here.
     */
    fun getGrades(semester: Int): Flow<List<Grade>> = gradesManager.getGrades(semester)
    fun getAverageGrade(): Flow<String?> = gradesManager.getAverageGrade()
    fun getActiveSemesters(): Flow<Set<Int>> = gradesManager.getActiveSemesters()
    fun getCurrentSemester(): Flow<Int> = gradesManager.getCurrentSemester()

    fun refreshGrades(callback: () -> Unit) {
        launch(Dispatchers.IO) {
            gradesManager.refreshGrades().handleWithSnack()
            // The callback runs after both success and failure and receives no result; runCatching
            // swallows any exception it throws.
            withContext(Dispatchers.Main) { runCatching { callback() } }
        }
    }

    fun getExamsForRegistration(callback: (ExamRegistrationModel?) -> Unit) {
        launch(Dispatchers.IO) {
            val result = examRegistrationManager.getExams()
            result.handleWithSnack()
            // getOrNull turns a failed fetch into null, so the callback must handle null.
            withContext(Dispatchers.Main) { runCatching { callback(result.getOrNull()) } }
        }
    }

    fun submitExamsForRegistration(exams: List<ExamModel>, onResult: (Result<ExamRegResultDto>) -> Unit) {
        launch(Dispatchers.IO) {
            val result = examRegistrationManager.registerExams(exams = exams)
            result.handleWithSnack()
            // Unlike the other two, the full Result is passed on, failure included.
            withContext(Dispatchers.Main) { runCatching { onResult(result) } }
        }
    }

}
