/*
 * Reads schedule terms from the Room database as Flows and replaces all terms at once. Clearing
 * and saving run in one transaction, so the clear and the inserts commit or roll back together.
 */
package me.co.pririvex.udg.data.repository.impl

import androidx.room.withTransaction

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import me.co.pririvex.udg.data.UdgDatabase
import me.co.pririvex.udg.data.dao.ScheduleTermDao
import me.co.pririvex.udg.data.entity.ScheduleTerm
import me.co.pririvex.udg.data.repository.ScheduleTermRepository

import org.joda.time.DateTime

class ScheduleTermRepositoryImpl @Inject constructor(
    database: UdgDatabase
) : BaseRepositoryImpl<ScheduleTerm, ScheduleTermDao>(database), ScheduleTermRepository {
    override val dao: ScheduleTermDao
        get() = database.scheduleTermDao()

    override suspend fun clearAndSave(models: List<ScheduleTerm>) {
        database.withTransaction {
            dao.clearAll()
            models.forEach { dao.save(it) }
        }
    }

    override fun getTermsByDate(dateTime: DateTime): Flow<List<ScheduleTerm>> {
        // The window is the calendar day of dateTime in its own zone. For example, 14:30 on the
        // 5th gives a start at midnight on the 5th and an end at midnight on the 6th.
        val start = dateTime.withTimeAtStartOfDay()
        val end = dateTime.plusDays(1).withTimeAtStartOfDay()
        return dao.getBetween(start, end)
    }

    override fun getAllTerms(): Flow<List<ScheduleTerm>> {
        return dao.getAll()
    }

    override fun getNextTerm(): Flow<ScheduleTerm?> {
        // The current time is read once when this is called, so the returned Flow keeps that fixed
        // instant.
        return dao.getNextTerm(DateTime.now())
    }

    override suspend fun deleteAllAfter(after: DateTime) {
        dao.deleteAllAfter(after)
    }
}
