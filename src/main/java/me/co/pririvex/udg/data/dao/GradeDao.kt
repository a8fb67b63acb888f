/*
 * Reads grade_table by subject or by semester and reports which semesters have grades.
 */
package me.co.pririvex.udg.data.dao

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import me.co.pririvex.udg.data.entity.Grade

@Dao
abstract class GradeDao : BaseDao<Grade> {

    @Query("SELECT * FROM grade_table WHERE subjectId = :subjectId ORDER BY name ASC")
    abstract fun getBySubjectId(subjectId: Long): Flow<Grade>

    @Query("SELECT * FROM grade_table WHERE semester = :semester")
    abstract fun getBySemester(semester: Int): Flow<List<Grade>>

    /**
     * Each semester appears once, in ascending order; for example, rows with semesters 2, 1 and 2
     * give [1, 2].
     */
    @Query("SELECT DISTINCT semester FROM grade_table ORDER BY semester ASC")
    abstract fun getSemesters(): Flow<List<Int>>

    /**
     * MAX over an empty table is NULL, so this emits null rather than 0 until a grade is saved.
     */
    @Query("SELECT MAX(semester) FROM grade_table")
    abstract fun getMaxSemester(): Flow<Int?>

    /**
     * Returns the number of grades deleted.
     */
    @Query("DELETE FROM grade_table")
    abstract suspend fun clearAll(): Int
}
