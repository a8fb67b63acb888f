/*
 * Room entity for one group row in table group, with type and membership flags, keyed by a
 * caller-supplied id.
 */
package me.co.pririvex.udg.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import me.co.pririvex.udg.model.GroupType

@Entity(tableName = "group")
data class Group(
        @PrimaryKey
        override var id: Long,
        val name: String,
        val type: GroupType,
        val myGroup: Boolean,
        val joined: Boolean
) : BaseEntity
