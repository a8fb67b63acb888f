/*
 * Holds one token string, serializable through kotlinx.serialization as a single field.
 */
package me.co.pririvex.udg.rest.dto.notification

import kotlinx.serialization.Serializable

@Serializable
data class RegisterTokenDto(val token: String)
