/*
 * Room entity for a stored notification, typed Topic or Private, with an optional topic and an
 * optional NotificationData payload.
 */
package me.co.pririvex.udg.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

/**
 * The created field is stored in the date column, and the id default of 0 lets Room assign one.
 */
@Entity(tableName = "notification")
data class Notification(
    @PrimaryKey(autoGenerate = true)
    override var id: Long = 0,

    val type: Type,

    val title: String,

    val body: String?,

    @ColumnInfo(name = "date")
    val created: DateTime,

    val topic: String? = null,

    val data: NotificationData? = null
) : BaseEntity {
    enum class Type { Topic, Private }
}
