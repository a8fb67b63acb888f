/*
 * Contract for notes: a Flow filtered by optional text, save, delete, observe by id, and a
 * syncDown that returns a Result.
 */
package me.co.pririvex.udg.manager

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.Note

interface NoteManager {

    fun filteredNotes(filter: String?): Flow<List<Note>>
    suspend fun save(note: Note)
    fun getNote(id: Long): Flow<Note?>
    suspend fun delete(note: Note)
    suspend fun syncDown(): Result<List<Note>>
}
