/*
 * Identifies a subject by a Long id and a title, and is nested inside AttendanceDto's subject
 * field.
 */
package me.co.pririvex.udg.rest.dto.attendance

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceSubjectDto(
    val id: Long,
    val title: String
)
