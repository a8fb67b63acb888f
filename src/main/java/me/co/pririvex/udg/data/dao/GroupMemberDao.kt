/*
 * Reads members of a group and bulk-deletes members by the type of their group.
 */
package me.co.pririvex.udg.data.dao

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import me.co.pririvex.udg.data.entity.GroupMember
import me.co.pririvex.udg.model.GroupType

@Dao
abstract class GroupMemberDao : BaseDao<GroupMember> {

    @Query("SELECT * FROM `group_member` WHERE id = :id")
    abstract fun get(id: Long): Flow<GroupMember?>

    /**
     * state holds the constant name, so ASC sorts members alphabetically by state name, then by
     * member name.
     */
    @Query("SELECT * FROM `group_member` WHERE groupId = :groupId ORDER BY state ASC, name")
    abstract fun getGroupMembers(groupId: Long): Flow<List<GroupMember>>

    /**
     * Finds members through the group table, so it must run before GroupDao.deleteByType for the
     * same type. If it runs after, the subquery finds no groups and the members stay. It is not a
     * suspend function, so call it off the main thread.
     */
    @Query(
        """
        DELETE FROM `group_member`
        WHERE groupId IN (
            SELECT `group`.id
            FROM `group`
            WHERE `group`.type = :type
        )
        """
    )
    abstract fun deleteMembersOfAllGroupsByType(type: GroupType)

}
