/*
 * Serializable group with its member list; groupType is read from the JSON key group_type.
 */
package me.co.pririvex.udg.rest.dto.groups

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupOutputDto(
    val id: Long,
    val title: String,

    @SerialName("group_type")
    val groupType: String,

    val members: List<GroupMemberDto>
)
