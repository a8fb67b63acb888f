/*
 * Serializable record of one group member: id, name, nullable phone and index number (serialized
 * as index_no), role, state and a me flag.
 */
package me.co.pririvex.udg.rest.dto.groups

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.co.pririvex.udg.model.GroupMemberRole
import me.co.pririvex.udg.model.GroupMemberState

@Serializable
data class GroupMemberDto(
    val id: Long,
    val name: String,
    val phone: String?,
    @SerialName("index_no") val indexNo: String?,
    val role: GroupMemberRole,
    val state: GroupMemberState,
    val me: Boolean
)
