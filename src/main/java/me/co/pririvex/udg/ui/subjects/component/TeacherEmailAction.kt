/*
 * Returns a callback that calls sendEmail on the context with the teacher's email and null for the
 * two remaining arguments.
 */
package me.co.pririvex.udg.ui.subjects.component

import android.content.Context

import me.co.pririvex.udg.rest.dto.subject.TeacherDto
import me.co.pririvex.udg.util.sendEmail

@Suppress("FunctionName")
private fun TeacherEmailAction(
    context: Context
): (TeacherDto) -> Unit {
    fun sendEmailImpl(teacher: TeacherDto) = context.sendEmail(teacher.email, null, null)
    return ::sendEmailImpl
}
