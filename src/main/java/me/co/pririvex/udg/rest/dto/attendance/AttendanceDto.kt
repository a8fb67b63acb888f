/*
 * Pairs a nested subject with two integer counts, terms and attended, serialized under their
 * property names.
 */
package me.co.pririvex.udg.rest.dto.attendance

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceDto(
    val subject: AttendanceSubjectDto,
    val terms: Int,
    val attended: Int
)
