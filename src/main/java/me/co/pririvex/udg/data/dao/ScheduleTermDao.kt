/*
 * Stores schedule terms and answers queries on their start dates. clearAll and deleteAllAfter
 * return the number of rows removed.
 */
package me.co.pririvex.udg.data.dao

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import me.co.pririvex.udg.data.entity.ScheduleTerm

import org.joda.time.DateTime

@Dao
abstract class ScheduleTermDao : BaseDao<ScheduleTerm> {

    @Query("DELETE FROM scheduleterm")
    abstract suspend fun clearAll(): Int

    /**
     * The comparison is strict, so a term that starts exactly at after is kept.
     */
    @Query("DELETE FROM scheduleterm WHERE startDate > :after")
    abstract suspend fun deleteAllAfter(after: DateTime): Int

    @Query("SELECT * FROM scheduleterm WHERE startDate > :after ORDER BY startDate ASC LIMIT 1")
    abstract fun getNextTerm(after: DateTime): Flow<ScheduleTerm?>

    /**
     * Only terms lying wholly inside the window match. With from at day 10 and to at day 100, a
     * term running from day 5 to day 50 is excluded because it starts before from.
     */
    @Query("SELECT * FROM scheduleterm WHERE startDate > :from AND endDate < :to ORDER BY startDate ASC")
    abstract fun getBetween(from: DateTime, to: DateTime): Flow<List<ScheduleTerm>>

    @Query("SELECT * FROM scheduleterm ORDER BY startDate ASC")
    abstract fun getAll(): Flow<List<ScheduleTerm>>
}
