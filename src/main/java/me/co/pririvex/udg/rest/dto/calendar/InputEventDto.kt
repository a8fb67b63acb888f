package me.co.pririvex.udg.rest.dto.calendar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Create/update body of an event: the four editable fields, the time in atom format.
 */
@Serializable
data class InputEventDto(
    val title: String,
    val color: String,
    @SerialName("reminder_at")val reminderAt: Int?,
    @SerialName("date_time")val eventDateTime: String,
)
