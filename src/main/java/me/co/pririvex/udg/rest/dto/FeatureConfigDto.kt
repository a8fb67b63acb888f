/*
 * Serializable set of five Boolean flags, where any flag missing from decoded input defaults to
 * false.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class FeatureConfigDto(
    val grades: Boolean = false,
    val subjects: Boolean = false,
    val notes: Boolean = false,
    val profile: Boolean = false,
    val calendar: Boolean = false,
)
