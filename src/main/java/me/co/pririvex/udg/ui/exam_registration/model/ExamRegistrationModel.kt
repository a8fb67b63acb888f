/*
 * Bundles credit limits, term and tuition flags with the exams. Defaults are zero, false or empty.
 */
package me.co.pririvex.udg.ui.exam_registration.model

data class ExamRegistrationModel(
    val minCredits: Int = 0,
    val maxCredits: Int = 0,
    val termOpen: Boolean = false,
    val payedTuition: Boolean = false,
    val exams: List<ExamModel> = emptyList()

)
