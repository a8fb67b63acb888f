/*
 * Carries a username and password, serialized under the keys _username and _password rather than
 * the property names.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserPassInputDto(
    @SerialName("_username")
    val username: String,

    @SerialName("_password")
    val password: String
)
