/*
 * Defines the exam record sent over REST as JSON, renaming gradeId, subjectId and credits to the
 * short keys gid, sid and ects.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present when
 * decoding; only gradeId, mark and note may be null.
 */
@Serializable
data class ExamDto(
    @SerialName("gid")
    val gradeId: Long?,
    @SerialName("sid")
    val subjectId: Long,
    val title: String,
    val mark: Int?,
    val regularMark: Boolean,
    @SerialName("ects")
    val credits: Int,
    val mandatory: Boolean,
    val semester: Int,
    val attend: Int,
    val extra: Boolean,
    val editable: Boolean,
    val annual: Boolean,
    val note: String?
)
