/*
 * Saves the user so that an incoming user matching a stored row is written under that row's id. It
 * also exposes the logged-in user as a Flow.
 */
package me.co.pririvex.udg.data.repository.impl

import androidx.room.withTransaction

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import me.co.pririvex.udg.data.UdgDatabase
import me.co.pririvex.udg.data.dao.UserDao
import me.co.pririvex.udg.data.entity.User
import me.co.pririvex.udg.data.repository.UserRepository

class UserRepositoryImpl @Inject constructor(
    database: UdgDatabase
) : BaseRepositoryImpl<User, UserDao>(database), UserRepository {
    override val dao: UserDao
        get() = database.userDao()

    override fun getLoggedUser(): Flow<User?> {
        return dao.getLoggedUser()
    }

    override suspend fun save(model: User) {
        database.withTransaction {
            // Reuse the id of a stored user matching by id, government id or username
            val existing = dao.findById(model.id)
                ?: model.govId?.let { dao.findByGovId(it) }
                ?: dao.findByUsername(model.username)

            // When nothing matches, the incoming id is kept. The id returned by dao.save is then
            // written back, so the caller's object carries the stored id.
            model.id = existing?.id ?: model.id
            model.id = dao.save(model)
        }
    }
}
