/*
 * Contract for student groups: Flows observe groups of a GroupType, a single group, its members,
 * or a single member by id. Suspend calls refresh by type, create a group with a list of student
 * ids to invite, update or delete it, accept a membership, invite or remove members, and search
 * students by text.
 */
package me.co.pririvex.udg.manager

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.data.entity.GroupMember
import me.co.pririvex.udg.model.GroupType
import me.co.pririvex.udg.rest.dto.student_registry.StudentDto

interface GroupsManager {
    fun getGroups(type: GroupType): Flow<List<Group>>
    fun getGroup(id: Long): Flow<Group?>
    fun getGroupMembers(id: Long): Flow<List<GroupMember>>
    fun getGroupMember(id: Long): Flow<GroupMember?>

    suspend fun refreshGroups(type: GroupType)
    suspend fun createGroup(group: Group, invites: List<Long>)
    suspend fun updateGroup(group: Group)
    suspend fun deleteGroup(group: Group)
    suspend fun acceptMembership(groupMember: GroupMember)
    suspend fun inviteStudent(groupId: Long, studentId: Long)
    suspend fun deleteMember(member: GroupMember)
    suspend fun searchStudents(query: String): List<StudentDto>
}
