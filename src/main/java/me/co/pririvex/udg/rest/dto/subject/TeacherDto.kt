package me.co.pririvex.udg.rest.dto.subject

import kotlinx.serialization.Serializable

/**
 * A subject's teacher; email and rating may be absent.
 */
@Serializable
data class TeacherDto(
	val id: Long,
	val name: String,
	val email: String? = null,
	val rating: Float? = null,
)
