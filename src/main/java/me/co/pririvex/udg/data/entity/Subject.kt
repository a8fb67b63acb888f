package me.co.pririvex.udg.data.entity

import me.co.pririvex.udg.model.SubjectActivity
import me.co.pririvex.udg.rest.dto.subject.TeacherDto

@Table
data class Subject(
        @Id(true)
        override var id: Long = 0,
        var name: String,
        var code: String?,
        var colorArgb: Int,
        var registeredSemester: Int? = null,
        val credits: Int? = null,
        val mandatory: Boolean? = null,
        val mark: String? = null,
        val extra: Boolean? = null,
        val semester: Int? = null,
        @Convert(converter = SubjectActivities::class, conversionType = String::class)
        var activities: List<SubjectActivity> = emptyList(),
        @Convert(converter = TeacherDtoConverter::class, conversionType = String::class)
        var teachers: List<TeacherDto> = emptyList(),
        @Index
        val order: Int
) : BaseEntity
