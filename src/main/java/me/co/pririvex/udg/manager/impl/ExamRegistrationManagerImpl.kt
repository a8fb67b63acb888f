/*
 * Connects the exam registration REST service with the UI models and the local subject store.
 * getExams turns the service's grade map into ExamModel rows plus credit limits and term flags.
 * registerExams compares the user's selection with existing grade ids and submits only the
 * changes. Only after a successful response does it write the affected subjects through
 * SubjectManager. Errors from either call are returned as Result.failure instead of being thrown.
 */
package me.co.pririvex.udg.manager.impl

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import me.co.pririvex.udg.data.entity.Subject
import me.co.pririvex.udg.exception.HandledException
import me.co.pririvex.udg.manager.ExamRegistrationManager
import me.co.pririvex.udg.manager.SubjectManager
import me.co.pririvex.udg.rest.dto.ExamRegResultDto
import me.co.pririvex.udg.rest.dto.ExamRegistrationInputDto
import me.co.pririvex.udg.rest.service.ExamRegistrationService
import me.co.pririvex.udg.ui.exam_registration.model.ExamModel
import me.co.pririvex.udg.ui.exam_registration.model.ExamRegistrationModel

@Singleton
class ExamRegistrationManagerImpl @Inject constructor(
    private val examRegistrationService: ExamRegistrationService,
    private val subjectManager: SubjectManager
) : ExamRegistrationManager {

    override suspend fun getExams(): Result<ExamRegistrationModel> {
        return try {
            val examRegDto = examRegistrationService.getExams()

            // Only the map's values are used and its keys are discarded, so row order follows the
            // map's iteration order.
            val exams = examRegDto.grades.values.map {
                // An exam that already has a grade id counts as registered, so it starts out
                // selected.
                ExamModel(
                    gradeId = it.gradeId,
                    subjectId = it.subjectId,
                    subjectName = it.title,
                    credits = it.credits,
                    mandatory = it.mandatory,
                    editable = it.editable,
                    selected = it.gradeId != null,
                    note = it.note,
                    attend = it.attend
                )
            }

            val examRegistration = ExamRegistrationModel(
                minCredits = examRegDto.minCreditsPerSemester,
                maxCredits = examRegDto.maxCreditsPerApplication,
                termOpen = examRegDto.termOpen,
                payedTuition = examRegDto.payedTuition,
                exams = exams
            )

            Result.success(examRegistration)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    override suspend fun registerExams(exams: List<ExamModel>): Result<ExamRegResultDto> {
        return try {
            // Only changed rows are sent: for example, selected with gradeId null goes to
            // register.
            val register = exams.filter { it.selected && it.gradeId == null }.map { it.subjectId }
            // Selected false with gradeId 5 goes to unreg, and rows whose selection matches their
            // grade id go to neither list.
            val unreg = exams.filter { !it.selected && it.gradeId != null }.map { it.subjectId }
            val dto = ExamRegistrationInputDto(register, unreg)

            val res = examRegistrationService.registerExams(dto)

            // A non-successful response's error body is decoded for its message, with a fallback
            // text when the body or message is absent; a body that fails to decode throws and is
            // returned by the catch instead.
            if (!res.isSuccessful) {
                val errString = res.errorBody()?.string()
                var errDto: ExamRegResultDto? = null

                if (errString != null)
                    errDto = Json.decodeFromString<ExamRegResultDto>(errString)

                return Result.failure(HandledException(errDto?.message ?: "Nepoznata greška"))
            }

            // save subjects
            saveSubjects(exams)

            Result.success(res.body()!!)
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }

    /**
     * Builds Subject entities for the same two groups registerExams sent, keeping each subject's
     * current colour from the first value of its colour flow; order is fixed at 0 and code is the
     * id as text.
     */
    private suspend fun saveSubjects(exams: List<ExamModel>) {
        val registered = exams.filter { it.selected && it.gradeId == null }.map {
            val color = subjectManager.getSubjectColor(it.subjectId).first()

            // fixme google calendar category
            Subject(
                id = it.subjectId,
                registeredSemester = it.attend,
                code = it.subjectId.toString(),
                name = it.subjectName,
                colorArgb = color,
                order = 0,
                credits = it.credits,
                mandatory = it.mandatory
            )
        }

        // Unlike registered rows, these set no registeredSemester, so Subject's default applies.
        val unregistered = exams.filter { !it.selected && it.gradeId != null }.map {
            val color = subjectManager.getSubjectColor(it.subjectId).first()

            // fixme google calendar category
            Subject(
                id = it.subjectId,
                code = it.subjectId.toString(),
                name = it.subjectName,
                colorArgb = color,
                order = 0,
                credits = it.credits,
                mandatory = it.mandatory
            )
        }

        // Both groups are saved in one vararg call, which receives no subjects when nothing
        // changed.
        subjectManager.save(*(registered + unregistered).toTypedArray())
    }
}
