/*
 * Contract for fetching the exam registration model and submitting a list of chosen exams, each
 * wrapped in a Result.
 */
package me.co.pririvex.udg.manager

import me.co.pririvex.udg.rest.dto.ExamRegResultDto
import me.co.pririvex.udg.ui.exam_registration.model.ExamModel
import me.co.pririvex.udg.ui.exam_registration.model.ExamRegistrationModel

interface ExamRegistrationManager {
    suspend fun getExams(): Result<ExamRegistrationModel>
    suspend fun registerExams(exams: List<ExamModel>): Result<ExamRegResultDto>
}
