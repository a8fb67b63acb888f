package me.co.pririvex.udg.data.entity

import org.joda.time.DateTime

/**
 * The id defaults to 0 until the notification is stored.
 */
data class Notification(
    override var id: Long = 0,

    val type: Type,

    val title: String,

    val body: String?,

    val created: DateTime,

    val topic: String? = null,

    val data: NotificationData? = null
) : BaseEntity {
    enum class Type { Topic, Private }
}
