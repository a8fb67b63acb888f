/*
 * Reads and writes calendar events through Room, offering queries by time range, id and sync
 * state. Some are Flows that re-emit on change, others one-shot suspend reads. Deletion is soft:
 * markDeleted flags the row and saves it rather than removing it.
 */
package me.co.pririvex.udg.data.repository.impl

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.UdgDatabase
import me.co.pririvex.udg.data.dao.CalendarEventDao
import me.co.pririvex.udg.data.entity.CalendarEvent
import me.co.pririvex.udg.data.repository.CalendarEventRepository
import org.joda.time.DateTime

@Singleton
class CalendarEventRepositoryImpl @Inject constructor(
        database: UdgDatabase
) : CalendarEventRepository, BaseRepositoryImpl<CalendarEvent, CalendarEventDao>(database) {

    override val dao: CalendarEventDao
        get() = database.calendarEventDao()

    /**
     * A new event takes the row id it was stored under, so its alarm, notification and edit link
     * use its own id.
     */
    override suspend fun save(model: CalendarEvent) {
        model.id = dao.save(model)
    }

    override fun getAllAfter(after: DateTime): Flow<List<CalendarEvent>> {
        return dao.getAllAfter(after)
    }

    override fun getNext(after: DateTime): Flow<CalendarEvent?> {
        return dao.getNext(after)
    }

    override fun getBetween(from: DateTime, to: DateTime): Flow<List<CalendarEvent>> {
        return dao.getBetween(from, to)
    }

    override fun getAll(): Flow<List<CalendarEvent>> {
        return dao.getAll()
    }

    override fun get(id: Long): Flow<CalendarEvent?> {
        return dao.get(id)
    }

    /**
     * Suspend rather than Flow, so it returns one snapshot taken at call time.
     */
    override suspend fun getByExternalId(id: Long): CalendarEvent? {
        return dao.getByExternalId(id)
    }

    override suspend fun getDeleted(): List<CalendarEvent> {
        return dao.getDeleted()
    }

    override suspend fun markDeleted(event: CalendarEvent) {
        // The flag is set on the caller's own object, so that instance reflects the deletion.
        // Calling dao.save directly skips the overridden save, so the id is not reassigned.
        event.deleted = true
        dao.save(event)
    }

    override suspend fun getNeedSync(): List<CalendarEvent> {
        return dao.getNeedSync()
    }
}
