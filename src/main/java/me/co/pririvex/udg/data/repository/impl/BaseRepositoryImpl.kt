/*
 * Gives each Room repository save and delete, forwarding each call to the DAO its subclass
 * supplies.
 */
package me.co.pririvex.udg.data.repository.impl

import androidx.room.withTransaction
import me.co.pririvex.udg.data.UdgDatabase
import me.co.pririvex.udg.data.dao.BaseDao
import me.co.pririvex.udg.data.entity.BaseEntity
import me.co.pririvex.udg.data.repository.BaseRepository

abstract class BaseRepositoryImpl<E : BaseEntity, D : BaseDao<E>>(
        protected val database: UdgDatabase) : BaseRepository<E> {

    protected abstract val dao: D

    override suspend fun save(model: E) {
        dao.save(model)
    }

    override suspend fun save(vararg models: E) {
        database.withTransaction {
            models.forEach {
                // Calls the overridable single save, so subclass overrides apply to each item; the
                // enclosing transaction makes the batch all or nothing.
                save(it)
            }
        }
    }

    override suspend fun delete(model: E) {
        dao.delete(model)
    }
}
