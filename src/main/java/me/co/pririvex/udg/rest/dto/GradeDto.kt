/*
 * Serializable record of one subject's result: text mark, semester, ECTS credits, mandatory and
 * extra flags, and its activities.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class GradeDto(val subject: SubjectDto, val mark: String, val extra: Boolean, val semester: Int,
                    val mandatory: Boolean, val ects: Int, val activities: List<ActivityDto>)
