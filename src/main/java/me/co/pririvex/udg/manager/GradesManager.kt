/*
 * Contract for grades: Flows of semester numbers, the current semester, grades by semester or by
 * subject id, and the average as text, plus a suspend refresh.
 */
package me.co.pririvex.udg.manager

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.Grade

interface GradesManager {
    fun getActiveSemesters(): Flow<Set<Int>>
    fun getSemesters(): Flow<Set<Int>>
    fun getCurrentSemester(): Flow<Int>

    suspend fun refreshGrades(): Result<List<Grade>>

    fun getGrades(semester: Int): Flow<List<Grade>>
    fun getBySubjectId(subjectId: Long): Flow<Grade?>
    fun getAverageGrade(): Flow<String?>
}
