/*
 * Serializable calendar event for REST payloads; SerialName maps the snake_case JSON keys, so
 * mtime becomes modifiedTime.
 */
package me.co.pririvex.udg.rest.dto.calendar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EventDto(
    val id: Long,
    val title: String,
    val color: String,
    @SerialName("reminder_at")val reminderAt: Int,
    @SerialName("date_time")val eventDateTime: String,
    @SerialName("mtime")val modifiedTime: String,
)
