/*
 * Serializable grade summary: average as text, semester entries keyed by string, and the set of
 * semester numbers.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.Serializable

/**
 * Since currentSemester defaults to 1, input that lacks it still decodes.
 */
@Serializable
data class GradesWrapperDto(val average: String,
                            val currentSemester: Int = 1,
                            val grades: Map<String, SemesterDto>,
                            val semesters: Set<Int>)
