/*
 * Carries a term's nullable classroom, subject and from/to strings through kotlinx serialization.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class TermDto(
    val classroom: String?,
    val type: String? = null,
    val subject: SubjectDto,
    val from: String,
    val to: String
)
