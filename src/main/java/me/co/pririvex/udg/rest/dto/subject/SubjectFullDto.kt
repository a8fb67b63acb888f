/*
 * Serializable full subject record that wraps a SubjectDto with credits, mark, semester,
 * activities and teachers.
 */
package me.co.pririvex.udg.rest.dto.subject

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.co.pririvex.udg.model.SubjectActivity

@Serializable
data class SubjectFullDto(
	val subject: SubjectDto,
	@SerialName("ects") val credits: Int,
	val mandatory: Boolean,
	val mark: String?,
	val extra: Boolean,
	val semester: Int,
	val activities: List<SubjectActivity>,
	val teachers: List<TeacherDto>,
	val order: Int,
)
