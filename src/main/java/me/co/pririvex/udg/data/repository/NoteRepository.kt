/*
 * Note storage where every query, including the deleted and need-sync lists, is an observable
 * Flow; only markDeleted and the inherited writes suspend.
 */
package me.co.pririvex.udg.data.repository

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.Note
import org.joda.time.DateTime

interface NoteRepository : BaseRepository<Note> {
    fun getAll(): Flow<List<Note>>
    fun getLastCreated(): Flow<DateTime?>
    fun getDeleted(): Flow<List<Note>>
    fun getFiltered(filter: String): Flow<List<Note>>
    suspend fun markDeleted(note: Note)
    fun get(id: Long): Flow<Note?>
    fun getNeedSync(): Flow<List<Note>>
}
