/*
 * Serializable body that pairs Long IDs to add with Long IDs to remove.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class ExamRegistrationInputDto(
    val add: List<Long>,
    val remove: List<Long>
)
