package me.co.pririvex.udg.data.entity

import me.co.pririvex.udg.model.GroupType

/**
 * Every field must be given, because none has a default. Only id can be reassigned after
 * construction.
 */
data class Group(
        override var id: Long,
        val name: String,
        val type: GroupType,
        val myGroup: Boolean,
        val joined: Boolean
) : BaseEntity
