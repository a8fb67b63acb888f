package me.co.pririvex.udg.rest.dto.calendar

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of an event create or update: the editable fields of EventDto under its wire names.
 */
@Serializable
data class InputEventDto(
    val title: String,
    val color: String,
    @SerialName("reminder_at")val reminderAt: Int?,
    @SerialName("date_time")val eventDateTime: String,
)
