/*
 * Adds to the generic writes a Flow of the logged-in user, which may be null.
 */
package me.co.pririvex.udg.data.repository

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.User

interface UserRepository : BaseRepository<User> {
    fun getLoggedUser(): Flow<User?>
}
