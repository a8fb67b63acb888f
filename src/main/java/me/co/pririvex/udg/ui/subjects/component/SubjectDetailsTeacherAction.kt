/*
 * Binds one teacher to the message handler, giving a no-argument callback that passes that
 * teacher.
 */
package me.co.pririvex.udg.ui.subjects.component

import me.co.pririvex.udg.rest.dto.subject.TeacherDto

@Suppress("FunctionName")
private fun SubjectDetailsTeacherAction(
    onMessage: (TeacherDto) -> Unit,
    teacher: TeacherDto
): () -> Unit = { onMessage(teacher) }
