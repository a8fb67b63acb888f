/*
 * Reads subjects by id, by registration and by semester, and counts or clears them.
 */
package me.co.pririvex.udg.data.dao

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import me.co.pririvex.udg.data.entity.Subject

@Dao
abstract class SubjectDao : BaseDao<Subject> {

    @Query("SELECT * FROM subject WHERE id = :id")
    abstract fun get(id: Long): Flow<Subject?>

    /**
     * There is no ORDER BY, so results are not in the order of ids, and ids with no row are simply
     * absent.
     */
    @Query("SELECT * FROM subject WHERE id IN (:ids)")
    abstract suspend fun get(ids: List<Long>): List<Subject>

    /**
     * registered DESC puts registered subjects (1) before the rest (0), then sorts by semester and
     * name.
     */
    @Query("SELECT * FROM subject ORDER BY registered DESC, semester ASC, name ASC")
    abstract fun getAll(): Flow<List<Subject>>

    @Query("SELECT * FROM subject WHERE registered = 1 ORDER BY semester ASC, name ASC")
    abstract fun getRegistered(): Flow<List<Subject>>

    /**
     * Returns only unregistered subjects of that semester; registered ones come from
     * getRegistered.
     */
    @Query("SELECT * FROM subject WHERE semester = :semester AND registered = 0 ORDER BY name ASC")
    abstract fun getBySemester(semester: Int): Flow<List<Subject>>

    @Query("DELETE FROM subject")
    abstract suspend fun clearAll(): Int

    @Query("SELECT count(*) FROM subject")
    abstract suspend fun countAll(): Int

}
