/*
 * Calendar event storage: methods returning Flow are observable queries, while the suspend getters
 * return a one-shot list or a single nullable event.
 */
package me.co.pririvex.udg.data.repository

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.CalendarEvent
import org.joda.time.DateTime

interface CalendarEventRepository : BaseRepository<CalendarEvent> {
    fun get(id: Long): Flow<CalendarEvent?>
    /**
     * Looks up by external id, not the local id.
     */
    suspend fun getByExternalId(id: Long): CalendarEvent?
    fun getAll(): Flow<List<CalendarEvent>>
    /**
     * Returns a snapshot rather than a Flow, so callers see only the state at call time, which
     * matters when it is read just before a sync.
     */
    suspend fun getDeleted(): List<CalendarEvent>
    suspend fun getNeedSync(): List<CalendarEvent>
    /**
     * Both bounds are Joda DateTime values.
     */
    fun getBetween(from: DateTime, to: DateTime): Flow<List<CalendarEvent>>
    suspend fun markDeleted(event: CalendarEvent)
    fun getNext(after: DateTime): Flow<CalendarEvent?>
    fun getAllAfter(after: DateTime): Flow<List<CalendarEvent>>
}
