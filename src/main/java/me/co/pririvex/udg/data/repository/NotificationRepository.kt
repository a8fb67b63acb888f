package me.co.pririvex.udg.data.repository

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.Notification
import org.joda.time.DateTime

interface NotificationRepository : BaseRepository<Notification> {
    /**
     * The default cutoff is evaluated at each call, so getAll() with no argument covers the 30
     * days before that moment.
     */
    fun getAll(after: DateTime = DateTime.now().minusDays(30)): Flow<List<Notification>>
    suspend fun clearAndSave(models: List<Notification>)
    fun get(id: Long): Flow<Notification?>
    fun countAfter(after: DateTime): Flow<Int>
}
