/*
 * Holds a token's decoded JSON claims, mapping the iat and exp keys onto issued and expires.
 */
package me.co.pririvex.udg.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokenDecoded(
    @SerialName("iat") val issued: Long,
    @SerialName("exp") val expires: Long,
    val username: String
)
