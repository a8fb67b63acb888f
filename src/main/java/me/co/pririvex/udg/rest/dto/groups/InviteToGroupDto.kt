/*
 * Serializable body holding a single Long id, named for group invitations.
 */
package me.co.pririvex.udg.rest.dto.groups

import kotlinx.serialization.Serializable

@Serializable
data class InviteToGroupDto(val id: Long)
