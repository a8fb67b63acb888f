/*
 * Group storage that writes groups together with their member lists; groups are read by id or by
 * GroupType, and members by group id or member id.
 */
package me.co.pririvex.udg.data.repository

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.data.entity.GroupMember
import me.co.pririvex.udg.model.GroupType

interface GroupRepository : BaseRepository<Group> {
    suspend fun insert(group: Group, members: List<GroupMember>)
    fun getGroup(id: Long): Flow<Group?>
    fun getGroups(type: GroupType): Flow<List<Group>>
    fun getGroupMembers(groupId: Long): Flow<List<GroupMember>>
    suspend fun deleteMember(member: GroupMember)
    suspend fun saveMember(member: GroupMember)
    /**
     * Takes a GroupType plus a map from each group to its members, so several groups and their
     * members go through one suspending call.
     */
    suspend fun insertBatchClearing(
        typeToClear: GroupType,
        map: Map<Group, List<GroupMember>>
    )
    fun getGroupMember(id: Long): Flow<GroupMember?>
}
