/*
 * Reads and clears the attendance table; save and delete come from BaseDao.
 */
package me.co.pririvex.udg.data.dao

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import me.co.pririvex.udg.data.entity.Attendance

@Dao
interface AttendanceDao : BaseDao<Attendance> {

    @Query("SELECT * FROM attendance ORDER BY id DESC")
    fun getAll(): Flow<List<Attendance>>

    /**
     * This is not a suspend function, so it must run off the main thread. It returns the number of
     * rows removed.
     */
    @Query("DELETE FROM attendance")
    fun clearAll(): Int

}
