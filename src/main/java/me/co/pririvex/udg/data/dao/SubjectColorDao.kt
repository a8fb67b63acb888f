/*
 * Looks up the colour saved for a subject, either as a one-shot suspend read or as a Flow that
 * emits again when subject_color changes.
 */
package me.co.pririvex.udg.data.dao

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import me.co.pririvex.udg.data.entity.SubjectColor

@Dao
interface SubjectColorDao: BaseDao<SubjectColor> {

    /**
     * Both forms return null when the subject has no colour row.
     */
    @Query("SELECT color FROM subject_color WHERE subjectId = :subjectId")
    suspend fun getSubjectColor(subjectId: Long): Int?

    @Query("SELECT color FROM subject_color WHERE subjectId = :subjectId")
    fun getSubjectColorFlow(subjectId: Long): Flow<Int?>
}
