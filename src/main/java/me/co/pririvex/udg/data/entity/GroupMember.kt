/*
 * Room entity for one group member, tied to a group by groupId.
 */
package me.co.pririvex.udg.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import me.co.pririvex.udg.model.GroupMemberRole
import me.co.pririvex.udg.model.GroupMemberState

@Entity(tableName = "group_member")
data class GroupMember(
        @PrimaryKey
        override var id: Long,
        val name: String,
        val indexNo: String?,
        val phoneNumber: String?,
        val groupId: Long,
        val role: GroupMemberRole,
        val state: GroupMemberState,
        val me: Boolean
) : BaseEntity
