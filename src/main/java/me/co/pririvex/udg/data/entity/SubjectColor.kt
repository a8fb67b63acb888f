package me.co.pririvex.udg.data.entity

/**
 * One stored colour per row as an Int, with a generated id.
 */
@Table
data class SubjectColor(
        @Id(true)
        override var id: Long = 0,
        val color: Int
) : BaseEntity
