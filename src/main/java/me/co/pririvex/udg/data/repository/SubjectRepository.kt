/*
 * Subject storage with observable and one-shot reads, a per-subject color held as an ARGB Int, and
 * a suspending count of all subjects.
 */
package me.co.pririvex.udg.data.repository

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.Subject

interface SubjectRepository : BaseRepository<Subject> {
    fun get(id: Long): Flow<Subject?>
    fun getSubjects(semester: Int): Flow<List<Subject>>
    suspend fun clearAndSave(models: List<Subject>)
    fun getAll(): Flow<List<Subject>>
    suspend fun get(ids: List<Long>): List<Subject>

    /**
     * One-shot read of the color; getColorFlow is the observable form, and both return a nullable
     * Int.
     */
    suspend fun getColor(id: Long): Int?
    fun getColorFlow(subjectId: Long): Flow<Int?>
    suspend fun setColor(subjectId: Long, colorArgb: Int)
    fun getRegistered(): Flow<List<Subject>>

    suspend fun countAll(): Int
}
