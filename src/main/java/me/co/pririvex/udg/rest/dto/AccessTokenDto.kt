/*
 * Carries an access and refresh token pair, read by kotlinx.serialization from the JSON keys
 * "token" and "refresh_token".
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccessTokenDto(
    @SerialName("token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String
)
