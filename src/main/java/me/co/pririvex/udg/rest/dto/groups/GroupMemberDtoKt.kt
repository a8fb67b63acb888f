@file:JvmName("GroupMemberDtoKt")

package me.co.pririvex.udg.rest.dto.groups

import me.co.pririvex.udg.data.entity.GroupMember

/**
 * The group id is not part of the DTO, so the caller supplies it; the me flag stays me.
 */
fun GroupMemberDto.toEntity(groupId: Long) = GroupMember(
    id = id,
    groupId = groupId,
    name = name,
    phoneNumber = phone,
    indexNo = indexNo,
    state = state,
    role = role,
    me = me,
)
