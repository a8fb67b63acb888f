/*
 * Describes one active subject entry with its semester, flags and credit count, read by
 * kotlinx.serialization from the JSON key "ects".
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActiveGradeDto(
    val subject: ActiveSubjectDto,
    @SerialName("ects") val credits: Int,
    val mandatory: Boolean,
    val extra: Boolean,
    val semester: Int,
)
