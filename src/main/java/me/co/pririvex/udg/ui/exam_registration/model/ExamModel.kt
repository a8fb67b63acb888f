/*
 * Describes one exam entry. Only selected is mutable, so it can be toggled in place.
 */
package me.co.pririvex.udg.ui.exam_registration.model

data class ExamModel(
    val gradeId: Long?,
    val subjectId: Long,
    val subjectName: String,
    val credits: Int,
    val mandatory: Boolean,
    val editable: Boolean,
    var selected: Boolean,
    val note: String? = null,
    val attend: Int
)
