/*
 * Gives the note screens reactive reads and background writes by passing calls through to
 * NoteManager. Reads return the manager's flows unchanged. save, delete and sync run on the IO
 * dispatcher. save and sync then switch to the main dispatcher to invoke the caller's callback.
 */
package me.co.pririvex.udg.view_model

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.co.pririvex.udg.data.entity.Note
import me.co.pririvex.udg.manager.NoteManager
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.UserManager

class NoteViewModel @Inject constructor(
    userManager: UserManager,
    preferenceManager: PreferenceManager,
    private val noteManager: NoteManager
) : BaseViewModel(userManager, preferenceManager) {

    fun getUserNotes(filter: String): Flow<List<Note>> {
        return noteManager.filteredNotes(filter)
    }

    fun getNote(id: Long): Flow<Note?> {
        return noteManager.getNote(id)
    }

    fun save(note: Note, callback: () -> Unit) {
        launch(Dispatchers.IO) {
            noteManager.save(note)
            // The callback runs only after save returns, so an exception from save skips it.
            withContext(Dispatchers.Main) { callback() }
        }
    }

    fun delete(note: Note) {
        launch(Dispatchers.IO) {
            noteManager.delete(note)
        }
    }

    fun syncNotes(callback: () -> Unit) {
        launch(Dispatchers.IO) {
            noteManager.syncDown().also { handleWithSnack(it) }
            // The callback runs whatever the sync result was, and runCatching swallows any
            // exception the callback throws.
            withContext(Dispatchers.Main) { runCatching { callback() } }
        }
    }
}
