/*
 * Serializable subject summary with a numeric id, optional code and name.
 */
package me.co.pririvex.udg.rest.dto.subject

import kotlinx.serialization.Serializable

@Serializable
data class SubjectDto(
	val id: Long,
	val code: String?,
	val name: String,
)
