/*
 * Grade storage read by semester and by subject; getSemesters emits a Set, so each semester number
 * appears once.
 */
package me.co.pririvex.udg.data.repository

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.Grade

interface GradeRepository : BaseRepository<Grade> {
    fun getSemesters(): Flow<Set<Int>>
    fun getGrades(semester: Int): Flow<List<Grade>>
    /**
     * Unlike the other single-item lookups here, the Flow's element type is non-null.
     */
    fun getBySubjectId(subjectId: Long): Flow<Grade>
    suspend fun clearAndSave(models: List<Grade>)
}
