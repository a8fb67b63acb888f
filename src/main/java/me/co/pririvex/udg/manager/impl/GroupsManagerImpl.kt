package me.co.pririvex.udg.manager.impl

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.data.entity.GroupMember
import me.co.pririvex.udg.data.repository.GroupRepository
import me.co.pririvex.udg.manager.GroupsManager
import me.co.pririvex.udg.model.GroupType
import me.co.pririvex.udg.rest.dto.groups.GroupCreateDto
import me.co.pririvex.udg.rest.dto.groups.GroupUpdateDto
import me.co.pririvex.udg.rest.dto.groups.InviteToGroupDto
import me.co.pririvex.udg.rest.dto.groups.toGroup
import me.co.pririvex.udg.rest.dto.groups.toMembers
import me.co.pririvex.udg.rest.dto.student_registry.StudentDto
import me.co.pririvex.udg.rest.service.GroupsService
import me.co.pririvex.udg.rest.service.StudentRegistryService
import retrofit2.HttpException

/**
 * Reads come from the local repository; writes go to the server first and then store its result.
 */
@Singleton
class GroupsManagerImpl @Inject constructor(
    private val groupsService: GroupsService,
    private val studentRegistryService: StudentRegistryService,
    private val groupRepository: GroupRepository,
) : GroupsManager {

    override fun getGroup(id: Long): Flow<Group> =
        groupRepository.getGroup(id)

    override fun getGroups(type: GroupType): Flow<List<Group>> =
        groupRepository.getGroups(type)

    override fun getGroupMembers(id: Long): Flow<List<GroupMember>> =
        groupRepository.getGroupMembers(id)

    override fun getGroupMember(id: Long): Flow<GroupMember?> =
        groupRepository.getGroupMember(id)

    // Replaces the locally stored groups of this type with the server's list
    override suspend fun refreshGroups(type: GroupType) {
        // Existing groups of this type are cleared and replaced with the server's list, so groups
        // the server no longer returns disappear locally.
        groupRepository.insertBatchClearing(type, groupsService
            .listGroups(type = type.key)
            .associate { it.toGroup() to it.toMembers() })
    }

    override suspend fun createGroup(group: Group, invites: List<Long>) {
        // The group's local id is not sent; the row saved afterwards takes its id from the
        // server's reply.
        groupsService.createGroup(GroupCreateDto(
            title = group.name,
            groupType = group.type.key,
            invitees = invites)
        ).let { dto ->
            groupRepository.insert(dto.toGroup(), dto.toMembers())
        }
    }

    override suspend fun updateGroup(group: Group) {
        groupsService.updateGroup(id = group.id, group = GroupUpdateDto(
            title = group.name)
        ).also {
            // The server's reply is stored rather than the group passed in.
            groupRepository.save(it.toGroup())
        }
    }

    override suspend fun deleteMember(member: GroupMember) {
        // The response is checked by hand because this call returns a Response rather than
        // throwing on a non-2xx status.
        groupsService.deleteMember(member.groupId, member.id).also { response ->
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
        }
        // Runs only after a successful response; on failure the HttpException above skips it and
        // the member stays stored locally.
        groupRepository.deleteMember(member)
    }

    override suspend fun searchStudents(query: String): List<StudentDto> =
        studentRegistryService.search(query)

    override suspend fun deleteGroup(group: Group) {
        groupsService.deleteGroup(id = group.id).also { response ->
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
        }
        // Reached only when the server reported success, so a failed delete leaves the local copy
        // in place.
        groupRepository.delete(group)
    }

    override suspend fun inviteStudent(groupId: Long, studentId: Long) {
        groupsService
            .inviteToGroup(id = groupId, InviteToGroupDto(studentId))
            .let {
                // The member is stored under the groupId passed in, not one taken from the
                // response.
                groupRepository.saveMember(GroupMember(
                    id = it.id,
                    name = it.name,
                    indexNo = it.indexNo,
                    phone = it.phone,
                    groupId = groupId,
                    role = it.role,
                    state = it.state,
                    me = it.me)
                )
            }
    }

    override suspend fun acceptMembership(groupMember: GroupMember) {
        // Only the server is told; the local member keeps its old state until the next refresh.
        groupsService.acceptInvite(id = groupMember.groupId, memberId = groupMember.id)
    }
}
