/*
 * Reads and deletes groups, filtering on GroupType through its stored key.
 */
package me.co.pririvex.udg.data.dao

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import me.co.pririvex.udg.data.entity.Group
import me.co.pririvex.udg.model.GroupType

@Dao
abstract class GroupDao : BaseDao<Group> {

    /**
     * group is an SQL keyword, which is why the table name is in backquotes.
     */
    @Query("SELECT * FROM `group` WHERE id = :id")
    abstract fun get(id: Long): Flow<Group?>

    @Query("SELECT * FROM `group` WHERE type = :type ORDER BY name")
    abstract fun getGroups(type: GroupType): Flow<List<Group>>

    /**
     * Returns the number of groups deleted and leaves group_member rows untouched.
     */
    @Query("DELETE FROM `group` WHERE type = :type")
    abstract suspend fun deleteByType(type: GroupType): Int

}
