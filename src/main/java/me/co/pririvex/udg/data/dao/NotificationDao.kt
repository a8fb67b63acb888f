/*
 * Lists and counts notifications from a given time onward, newest first.
 */
package me.co.pririvex.udg.data.dao

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import me.co.pririvex.udg.data.entity.Notification

import org.joda.time.DateTime

@Dao
abstract class NotificationDao : BaseDao<Notification> {

    /**
     * The default is computed once per call, so a collected Flow keeps its window fixed at 30 days
     * before the call rather than moving forward. A notification dated exactly at after is
     * included.
     */
    @Query("SELECT * FROM notification WHERE `date` >= :after ORDER BY date DESC")
    abstract fun getAll(after: DateTime = DateTime.now().minusDays(30)): Flow<List<Notification>>

    @Query("SELECT * FROM notification WHERE id = :id")
    abstract fun get(id: Long): Flow<Notification?>

    @Query("DELETE FROM notification")
    abstract suspend fun clearAll(): Int

    /**
     * Uses the same inclusive bound as getAll, so counts match the rows getAll returns for the
     * same after.
     */
    @Query("SELECT count(*) FROM notification WHERE `date` >= :after")
    abstract fun countAfter(after: DateTime): Flow<Int>
}
