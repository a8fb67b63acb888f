/*
 * Manages notes through the local repository and keeps them in step with the remote service. Saves
 * flagged for sync and every delete enqueue the sync worker; syncDown fetches notes changed since
 * the stored sync time, matches them to local notes by externalId, saves them and advances that
 * time.
 */
package me.co.pririvex.udg.manager.impl

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import me.co.pririvex.udg.data.entity.Note
import me.co.pririvex.udg.data.repository.NoteRepository
import me.co.pririvex.udg.manager.NoteManager
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.rest.dto.note.toEntity
import me.co.pririvex.udg.rest.service.NoteService
import me.co.pririvex.udg.util.toAtomFormat
import me.co.pririvex.udg.worker.NoteSyncWorker
import org.joda.time.DateTime

@Singleton
class NoteManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val noteRepository: NoteRepository,
    private val noteService: NoteService,
    private val preferenceManager: PreferenceManager
) : NoteManager {

    override fun filteredNotes(filter: String?): Flow<List<Note>> {
        // A null filter yields all notes.
        return filter?.let { noteRepository.getFiltered(it) } ?: noteRepository.getAll()
    }

    override fun getNote(id: Long): Flow<Note?> = noteRepository.get(id)

    override suspend fun save(note: Note) {
        noteRepository.save(note)
        if (note.needSync) {
            NoteSyncWorker.enqueueUnique(context)
        }
    }

    override suspend fun delete(note: Note) {
        noteRepository.markDeleted(note)
        NoteSyncWorker.enqueueUnique(context)
    }

    override suspend fun syncDown() = runCatching {
        // Taken before fetching, so the next sync also covers changes made during this request.
        val now = DateTime.now()
        val last = preferenceManager.lastNotesSync.first()
        val remoteNotes = noteService.get("", last.toAtomFormat())
            .map { it.toEntity() }

        // Local notes without an externalId cannot match any remote note, so they are left out of
        // the lookup.
        val local = noteRepository.getAll()
            .first()
            .filter { it.externalId != null }
            .associateBy { it.externalId }

        // Only remote notes that are at least as new as the local copy are stored
        val newNotes = ArrayList<Note>()
        for (note in remoteNotes) {
            val existing = local[note.externalId]
            // Equal timestamps count as newer, so the remote copy wins ties.
            if (existing == null || note.lastUpdated >= existing.lastUpdated) {
                newNotes.add(note)
            }
            // A remote note keeps the matched local id and creation time; unmatched notes get id
            // 0.
            note.id = existing?.id ?: 0L
            note.created = existing?.created ?: note.created
            note.needSync = false
        }

        noteRepository.save(*newNotes.toTypedArray())

        // Skipped when any earlier step throws, because runCatching returns a failure instead.
        preferenceManager.setLastNotesSync(now)

        remoteNotes
    }
}
