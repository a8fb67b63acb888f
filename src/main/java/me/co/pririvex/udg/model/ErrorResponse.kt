/*
 * Serializable pair of a numeric error code and an optional message.
 */
package me.co.pririvex.udg.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val code: Int,
    val message: String?
)
