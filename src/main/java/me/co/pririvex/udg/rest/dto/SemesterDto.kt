/*
 * Serializable semester holding two GradeDto lists, grades and extra, both required when decoding.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class SemesterDto(
    val grades: List<GradeDto>,
    val extra: List<GradeDto>
)
