/*
 * Serializable wrapper that encodes a list of ActiveGradeDto under the key "grades".
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class ActiveGradesDto(
    val grades: List<ActiveGradeDto>,
)
