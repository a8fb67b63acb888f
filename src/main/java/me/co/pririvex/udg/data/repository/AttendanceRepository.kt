/*
 * Adds to the generic writes an observable list of all attendance records and a suspending bulk
 * save.
 */
package me.co.pririvex.udg.data.repository

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.Attendance

interface AttendanceRepository : BaseRepository<Attendance> {
    fun getAll(): Flow<List<Attendance>>
    suspend fun saveClearingOld(list: List<Attendance>)
}
