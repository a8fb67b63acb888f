/*
 * Turns a received group DTO into a Group entity and, separately, into GroupMember rows for the
 * same group.
 */
@file:JvmName("GroupOutputDtoKt")

package me.co.pririvex.udg.rest.dto.groups

import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.data.entity.GroupMember
import me.co.pririvex.udg.model.GroupMemberRole
import me.co.pririvex.udg.model.GroupMemberState
import me.co.pririvex.udg.model.GroupType

fun GroupOutputDto.toGroup() = run {
    // Picks the first member flagged as the caller; with none, both myGroup and joined come out
    // false.
    val me = members.firstOrNull { it.me }

    // GroupType.findByKey maps the raw group_type string, and myGroup holds only when the caller's
    // role is LEAD.
    Group(
        id, title,
        GroupType.findByKey(groupType),
        myGroup = me?.role == GroupMemberRole.LEAD,
        joined = me?.state == GroupMemberState.JOINED
    )
}

/**
 * Each row takes groupId from this group's id, tying it to the Group built by toGroup.
 */
fun GroupOutputDto.toMembers() = members.map { dto ->
    GroupMember(
        id = dto.id,
        name = dto.name,
        indexNo = dto.indexNo,
        phoneNumber = dto.phone,
        groupId = id,
        role = dto.role,
        state = dto.state,
        me = dto.me
    )
}
