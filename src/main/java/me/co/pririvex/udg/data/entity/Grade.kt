/*
 * Room entity for one subject's grade row in grade_table, with credits, semester, flags and its
 * activities.
 */
package me.co.pririvex.udg.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import me.co.pririvex.udg.model.SubjectActivity

/**
 * An id of 0 lets Room autoGenerate a key on insert; subjectName maps to column name.
 */
@Entity(tableName = "grade_table")
data class Grade(
        @PrimaryKey(autoGenerate = true)
        override var id: Long = 0,
        var grade: String,
        val credits: Int,
        val mandatory: Boolean,
        val extra: Boolean,
        val semester: Int,
        val subjectId: Long,
        @ColumnInfo(name = "name")
        val subjectName: String,
        var activities: List<SubjectActivity> = listOf()
) : BaseEntity
