/*
 * Calendar event that is both a Room row in calendar_event and a kotlinx.serialization type whose
 * Joda DateTime fields go through JodaDateTimeSerializer. eventDateTime is stored in column
 * startDate and needSync in column isModified, so queries must use those column names.
 */
package me.co.pririvex.udg.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import me.co.pririvex.udg.rest.serializer.JodaDateTimeSerializer
import org.joda.time.DateTime

@Serializable
@Entity(tableName = "calendar_event")
data class CalendarEvent(
    @PrimaryKey(autoGenerate = true)
    override var id: Long = 0,
    var externalId: Long? = null,

    var title: String,
    var color: String,
    var reminderAt: Int?,

    @Serializable(with = JodaDateTimeSerializer::class)
    @ColumnInfo(name = "startDate")
    var eventDateTime: DateTime,
    @Serializable(with = JodaDateTimeSerializer::class)
    var updatedAt: DateTime = DateTime.now(),

    var deleted: Boolean = false,
    @ColumnInfo(name = "isModified")
    var needSync: Boolean = false
): BaseEntity {
    /** Reminder time: [reminderAt] minutes before [eventDateTime], or null when no reminder is set. */
    fun toRemindDateTime(): DateTime? = reminderAt?.let { eventDateTime.minusMinutes(it) }
}
