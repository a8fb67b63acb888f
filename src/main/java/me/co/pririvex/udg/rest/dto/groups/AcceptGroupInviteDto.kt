/*
 * Serializable payload pairing a numeric id with a required faculty string.
 */
package me.co.pririvex.udg.rest.dto.groups

import kotlinx.serialization.Serializable

@Serializable
data class AcceptGroupInviteDto(
    val id: Long,
    val faculty: String,
)
