package me.co.pririvex.udg.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored colour per row as an Int, with a generated id.
 */
@Entity(tableName = "subject_color")
data class SubjectColor(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "subjectId")
        override var id: Long = 0,
        val color: Int
) : BaseEntity
