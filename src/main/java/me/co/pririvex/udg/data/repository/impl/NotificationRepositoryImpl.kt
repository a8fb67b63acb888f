/*
 * Stores notifications in Room and exposes the DAO's reads filtered by time. clearAndSave replaces
 * the whole stored set in one step.
 */
package me.co.pririvex.udg.data.repository.impl

import androidx.room.withTransaction
import javax.inject.Inject
import javax.inject.Singleton
import me.co.pririvex.udg.data.UdgDatabase
import me.co.pririvex.udg.data.dao.NotificationDao
import me.co.pririvex.udg.data.entity.Notification
import me.co.pririvex.udg.data.repository.NotificationRepository
import org.joda.time.DateTime

@Singleton
class NotificationRepositoryImpl @Inject constructor(
    database: UdgDatabase,
) : BaseRepositoryImpl<Notification, NotificationDao>(database), NotificationRepository {
    override val dao get() = database.notificationDao()

    override fun getAll(after: DateTime) = dao.getAll(after)

    override fun countAfter(after: DateTime) = dao.countAfter(after)

    override fun get(id: Long) = dao.get(id)

    override suspend fun clearAndSave(models: List<Notification>) {
        // clearAll and every save share one transaction, so a failing save also rolls back the
        // clear. An empty list leaves the table empty.
        database.withTransaction {
            dao.clearAll()

            for (notification in models) {
                dao.save(notification)
            }
        }
    }
}
