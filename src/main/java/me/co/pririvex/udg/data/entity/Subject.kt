package me.co.pririvex.udg.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import me.co.pririvex.udg.data.converters.SubjectActivities
import me.co.pririvex.udg.data.converters.TeacherDtoConverter
import me.co.pririvex.udg.model.SubjectActivity
import me.co.pririvex.udg.rest.dto.subject.TeacherDto

/**
 * The order column is indexed. With autoGenerate, an id of 0 counts as unset, so Room assigns a
 * new key on insert. registeredSemester is stored in a column named registered.
 */
@Entity(tableName = "subject", indices = [Index("order")])
data class Subject(
        @PrimaryKey(autoGenerate = true)
        override var id: Long = 0,
        var name: String,
        var code: String?,
        var colorArgb: Int,
        @ColumnInfo(name = "registered")
        var registeredSemester: Int? = null,
        val credits: Int? = null,
        val mandatory: Boolean? = null,
        val mark: String? = null,
        val extra: Boolean? = null,
        val semester: Int? = null,
        @field:TypeConverters(SubjectActivities::class)
        var activities: List<SubjectActivity> = emptyList(),
        @field:TypeConverters(TeacherDtoConverter::class)
        var teachers: List<TeacherDto> = emptyList(),
        val order: Int
) : BaseEntity
