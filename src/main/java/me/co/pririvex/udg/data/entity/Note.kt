/*
 * Room entity for one row of the note table; Room generates the id on insert when it is 0, and
 * both timestamps default to construction time.
 */
package me.co.pririvex.udg.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

/**
 * The created and needSync fields are stored under the columns createdAt and isModified.
 */
@Entity(tableName = "note")
data class Note(
    @PrimaryKey(autoGenerate = true)
    override var id: Long,
    var externalId: Long? = null,
    var title: String,
    var content: String,
    var colorArgb: Int,
    @ColumnInfo(name = "createdAt")
    var created: DateTime = DateTime.now(),
    var lastUpdated: DateTime = DateTime.now(),
    var deleted: Boolean = false,
    @ColumnInfo(name = "isModified")
    var needSync: Boolean = false
): BaseEntity
