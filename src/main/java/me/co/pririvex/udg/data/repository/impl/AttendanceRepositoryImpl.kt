/*
 * Keeps attendance rows in Room, replacing the whole stored set at once and handing the rows out
 * as a Flow; single saves and deletes come from the shared base.
 */
package me.co.pririvex.udg.data.repository.impl

import androidx.room.withTransaction
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.UdgDatabase
import me.co.pririvex.udg.data.dao.AttendanceDao
import me.co.pririvex.udg.data.entity.Attendance
import me.co.pririvex.udg.data.repository.AttendanceRepository

@Singleton
class AttendanceRepositoryImpl @Inject constructor(
        database: UdgDatabase
) : AttendanceRepository, BaseRepositoryImpl<Attendance, AttendanceDao>(database) {

    override val dao: AttendanceDao
        get() = database.attendanceDao()

    override suspend fun saveClearingOld(list: List<Attendance>) {
        // One transaction: if any save fails, the clear is rolled back and the old rows remain.
        database.withTransaction {
            dao.clearAll()
            list.forEach {
                dao.save(it)
            }
        }
    }

    override fun getAll(): Flow<List<Attendance>> {
        return dao.getAll()
    }
}
