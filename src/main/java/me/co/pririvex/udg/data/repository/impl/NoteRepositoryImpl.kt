/*
 * Exposes notes from Room as Flows and deletes them softly: markDeleted flags a note and saves it
 * again instead of removing the row.
 */
package me.co.pririvex.udg.data.repository.impl

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.UdgDatabase
import me.co.pririvex.udg.data.dao.NoteDao
import me.co.pririvex.udg.data.entity.Note
import me.co.pririvex.udg.data.repository.NoteRepository
import org.joda.time.DateTime

@Singleton
class NoteRepositoryImpl @Inject constructor(
    database: UdgDatabase,
) : BaseRepositoryImpl<Note, NoteDao>(database), NoteRepository {
    override val dao get() = database.noteDao()

    override fun getAll(): Flow<List<Note>> = dao.getAll()

    override fun getFiltered(filter: String): Flow<List<Note>> = dao.getFiltered(filter)

    override fun get(id: Long): Flow<Note?> = dao.get(id)

    override fun getDeleted(): Flow<List<Note>> = dao.getDeleted()

    override fun getNeedSync(): Flow<List<Note>> = dao.getNeedSync()

    /**
     * Changes the caller's Note object in place, setting both flags before save. The row stays in
     * the table, marked deleted and needing sync. save comes from the base repository.
     */
    override suspend fun markDeleted(note: Note) {
        note.deleted = true
        note.needSync = true
        save(note)
    }

    /**
     * Emits the DAO's latest creation time, or null when the DAO gives none.
     */
    override fun getLastCreated(): Flow<DateTime?> = dao.getLastCreated()
}
