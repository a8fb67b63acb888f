/*
 * Reads notes for display with soft-deleted rows hidden, and exposes the rows a sync step must
 * handle. Every query returns a Flow that emits again when the note table changes.
 */
package me.co.pririvex.udg.data.dao

import androidx.room.Dao
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import me.co.pririvex.udg.data.entity.Note

import org.joda.time.DateTime

@Dao
abstract class NoteDao : BaseDao<Note> {

    /**
     * The filter is a substring match on title or content. An empty filter matches every
     * note that is not deleted.
     */
    @Query("SELECT * FROM note WHERE deleted = 0 AND (title LIKE '%'|| :filter ||'%' OR content LIKE '%'|| :filter ||'%') ORDER BY createdAt DESC")
    abstract fun getFiltered(filter: String): Flow<List<Note>>

    @Query("SELECT * FROM note WHERE deleted = 0 ORDER BY createdAt DESC")
    abstract fun getAll(): Flow<List<Note>>

    /**
     * Selects only createdAt of the newest note that is not deleted; emits null when there is no
     * such note.
     */
    @Query("SELECT createdAt FROM note WHERE deleted = 0 ORDER BY createdAt DESC LIMIT 1")
    abstract fun getLastCreated(): Flow<DateTime?>

    /**
     * There is no deleted filter here, so a soft-deleted note can still be loaded by id.
     */
    @Query("SELECT * FROM note WHERE id = :id")
    abstract fun get(id: Long): Flow<Note?>

    /**
     * Returns soft-deleted notes that have an externalId. A deleted note without one is returned
     * by getNeedSync instead, since that query does not check deleted.
     */
    @Query("SELECT * FROM note WHERE deleted = 1 AND externalId IS NOT NULL")
    abstract fun getDeleted(): Flow<List<Note>>

    @Query("SELECT * FROM note WHERE externalId IS NULL OR isModified = 1")
    abstract fun getNeedSync(): Flow<List<Note>>

}
