/*
 * Models one calendar day: a fixed date plus a changeable event list and today flag.
 */
package me.co.pririvex.udg.ui.calendar.model

import me.co.pririvex.udg.data.entity.CalendarEvent
import org.joda.time.DateTime

/**
 * Only date has no default, so every caller must pass it.
 */
data class CalendarDayModel(
    var isToday: Boolean = false,
    var events: List<CalendarEvent> = emptyList(),
    val date: DateTime
)
