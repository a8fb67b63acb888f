/*
 * Serializable record of a numeric id paired with a display name.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class ActiveSubjectDto(
    val id: Long,
    val name: String
)
