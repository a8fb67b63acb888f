/*
 * Queries calendar_event in two ways. Time-window Flows hide soft-deleted rows for display.
 * One-shot suspend reads select rows by their externalId, isModified and deleted flags.
 */
package me.co.pririvex.udg.data.dao

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import me.co.pririvex.udg.data.entity.CalendarEvent

import org.joda.time.DateTime

@Dao
abstract class CalendarEventDao: BaseDao<CalendarEvent> {

    /**
     * This returns the single earliest event starting after the given time. Like the queries
     * below, it filters out deleted rows.
     */
    @Query("SELECT * FROM calendar_event WHERE startDate > :after AND deleted = 0 ORDER BY startDate ASC LIMIT 1")
    abstract fun getNext(after: DateTime): Flow<CalendarEvent?>

    /**
     * Both bounds are exclusive, and results come newest first. With from at 10:00 and to at
     * 12:00, an event starting at 10:00 is left out and one starting at 11:00 is returned.
     */
    @Query("SELECT * FROM calendar_event WHERE startDate > :from AND startDate < :to AND deleted = 0 ORDER BY startDate DESC")
    abstract fun getBetween(from: DateTime, to: DateTime): Flow<List<CalendarEvent>>

    @Query("SELECT * FROM calendar_event WHERE startDate > :after AND deleted = 0 ORDER BY startDate ASC")
    abstract fun getAllAfter(after: DateTime): Flow<List<CalendarEvent>>

    @Query("SELECT * FROM calendar_event WHERE deleted = 1 AND externalId IS NOT NULL")
    abstract suspend fun getDeleted(): List<CalendarEvent>

    /**
     * Unlike getDeleted, this query does not check deleted. A deleted row that never got an
     * externalId therefore appears here but not in getDeleted.
     */
    @Query("SELECT * FROM calendar_event WHERE externalId IS NULL OR isModified = 1")
    abstract suspend fun getNeedSync(): List<CalendarEvent>

    /**
     * get and getAll do not filter on deleted, so they also return soft-deleted events.
     */
    @Query("SELECT * FROM calendar_event WHERE id = :id")
    abstract fun get(id: Long): Flow<CalendarEvent?>

    @Query("SELECT * FROM calendar_event ORDER BY startDate DESC")
    abstract fun getAll(): Flow<List<CalendarEvent>>

    @Query("SELECT * FROM calendar_event WHERE externalId = :id")
    abstract suspend fun getByExternalId(id: Long): CalendarEvent?
}
