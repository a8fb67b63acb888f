/*
 * Serializable payload for creating a group: a title, a type string serialized under the name
 * group_type, and invitee ids as Long values.
 */
package me.co.pririvex.udg.rest.dto.groups

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupCreateDto(
    val title: String,
    @SerialName("group_type") val groupType: String,
    val invitees: List<Long>,
)
