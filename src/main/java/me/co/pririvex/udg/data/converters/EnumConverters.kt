/*
 * Converts the three group enums to column text and back, so GroupDao and GroupMemberDao can bind
 * and read them directly.
 */
package me.co.pririvex.udg.data.converters

import androidx.room.TypeConverter

import me.co.pririvex.udg.model.GroupMemberRole
import me.co.pririvex.udg.model.GroupMemberState
import me.co.pririvex.udg.model.GroupType

class EnumConverters {

    /**
     * GroupType is stored by its key, not its constant name, so it is the key values that must
     * stay stable.
     */
    @TypeConverter
    fun groupTypeToKey(groupType: GroupType) = groupType.key

    @TypeConverter
    fun keyToGroupType(key: String) = GroupType.findByKey(key)

    /**
     * State and role are stored by constant name. valueOf throws IllegalArgumentException if a
     * stored name no longer matches a constant, for example after a rename.
     */
    @TypeConverter
    fun groupMemberStateToName(groupMemberState: GroupMemberState) = groupMemberState.name

    @TypeConverter
    fun nameToGroupMemberState(name: String) = GroupMemberState.valueOf(name)

    @TypeConverter
    fun groupMemberRoleToName(role: GroupMemberRole) = role.name

    @TypeConverter
    fun nameToGroupMemberRole(name: String) = GroupMemberRole.valueOf(name)

}
