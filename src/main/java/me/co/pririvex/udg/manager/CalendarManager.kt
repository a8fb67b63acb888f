/*
 * Contract for calendar events: suspend calls refresh, save and delete events and reschedule
 * reminders. Flow queries observe all events, the next one after a time, events in a range, or a
 * single event by id.
 */
package me.co.pririvex.udg.manager

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.CalendarEvent
import org.joda.time.DateTime

interface CalendarManager {

    suspend fun refresh(): Result<List<CalendarEvent>>
    suspend fun saveEvent(event: CalendarEvent)
    suspend fun delete(event: CalendarEvent)
    fun getAll(): Flow<List<CalendarEvent>>
    fun getNext(after: DateTime): Flow<CalendarEvent?>
    fun getBetween(from: DateTime, to: DateTime): Flow<List<CalendarEvent>>
    fun getEvent(id: Long): Flow<CalendarEvent?>
    suspend fun rescheduleReminders()
}
