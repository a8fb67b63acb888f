/*
 * Contract for attendance: a refresh that returns a Result, a Flow of all records, and
 * registration by classroom.
 */
package me.co.pririvex.udg.manager

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.Attendance

interface AttendanceManager {
    suspend fun refresh(): Result<List<Attendance>>
    fun getAll(): Flow<List<Attendance>>
    suspend fun registerAttendance(classroom: String): Result<Unit>
}
