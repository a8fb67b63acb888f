/*
 * Holds exam-registration data decoded with kotlinx.serialization, mapping several JSON
 * "ects"-named keys onto credit-named properties.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing; grades and
 * creditsPerSemester are keyed by strings because JSON object keys are strings.
 */
@Serializable
data class ExamRegistrationDto(
    val grades: Map<String, ExamDto>,
    val semesters: List<Int>,
    @SerialName(value = "ectsPerSemester") val creditsPerSemester: Map<String, Int>,
    @SerialName(value = "currentEcts") val currentCredits: Int,
    @SerialName(value = "supportsAnnualApp") val supportAnnualApplication: Boolean,
    @SerialName(value = "minEctsPerSemester") val minCreditsPerSemester: Int,
    @SerialName(value = "maxEctsPerSemester") val maxCreditsPerSemester: Int,
    @SerialName(value = "maxEctsPerApp") val maxCreditsPerApplication: Int,
    val termOpen: Boolean,
    val payedTuition: Boolean
)
