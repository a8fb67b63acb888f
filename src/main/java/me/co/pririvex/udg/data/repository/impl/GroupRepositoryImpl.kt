/*
 * Keeps groups and their members in Room, passing reads straight to two DAOs: the group DAO
 * through the base class's dao property, and the member DAO fetched once when the repository is
 * built. Writes that touch both tables run inside database.withTransaction, so group and member
 * rows commit or roll back together. Saving or deleting a single member runs without a transaction
 * and logs the member.
 */
package me.co.pririvex.udg.data.repository.impl

import android.util.Log
import androidx.room.withTransaction
import javax.inject.Inject
import javax.inject.Singleton
import me.co.pririvex.udg.data.UdgDatabase
import me.co.pririvex.udg.data.dao.GroupDao
import me.co.pririvex.udg.data.dao.GroupMemberDao
import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.data.entity.GroupMember
import me.co.pririvex.udg.data.repository.GroupRepository
import me.co.pririvex.udg.model.GroupType

@Singleton
class GroupRepositoryImpl @Inject constructor(
    database: UdgDatabase,
) : BaseRepositoryImpl<Group, GroupDao>(database), GroupRepository {
    private val tag = "GroupRepository"
    /**
     * Stored once at construction, unlike dao, whose getter calls database.groupDao() on every
     * access.
     */
    private val memberDao = database.groupMemberDao()

    override val dao: GroupDao get() = database.groupDao()

    override fun getGroup(id: Long) = dao.get(id)

    override fun getGroups(type: GroupType) = dao.getGroups(type)

    override fun getGroupMembers(groupId: Long) = memberDao.getGroupMembers(groupId)

    override fun getGroupMember(id: Long) = memberDao.get(id)

    override suspend fun insert(
        group: Group,
        members: List<GroupMember>
    ) {
        // Each group is saved before its members. If any save throws, the whole transaction rolls
        // back and nothing from this call is kept.
        return database.withTransaction {
            dao.save(group)

            for (member in members) {
                memberDao.save(member)
            }
        }
    }

    override suspend fun insertBatchClearing(
        typeToClear: GroupType,
        map: Map<Group, List<GroupMember>>
    ) {
        return database.withTransaction {
            // Members are deleted before groups of the same type. Both deletes share one
            // transaction with the inserts, so the clear and the refill commit as a unit. An empty
            // map just clears that type.
            memberDao.deleteMembersOfAllGroupsByType(typeToClear)
            dao.deleteByType(typeToClear)

            map.forEach { (group, members) ->
                dao.save(group)

                members.forEach { member -> memberDao.save(member) }
            }
        }
    }

    override suspend fun deleteMember(member: GroupMember) {
        memberDao.delete(member)
        Log.d(tag, "Deleted member $member")
    }

    override suspend fun saveMember(member: GroupMember) {
        memberDao.save(member)
        Log.d(tag, "Saved member $member")
    }
}
