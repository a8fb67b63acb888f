/*
 * Converts calendar events between the entity and REST DTOs, turning date-times to and from Atom
 * strings.
 */
@file:JvmName("EventDtoKt")

package me.co.pririvex.udg.rest.dto.calendar

import me.co.pririvex.udg.data.entity.CalendarEvent
import me.co.pririvex.udg.util.fromAtomFormat
import me.co.pririvex.udg.util.toAtomFormat

fun CalendarEvent.toInputDto() = InputEventDto(
    title, color, reminderAt, eventDateTime.toAtomFormat(),
)

/**
 * Passes 0 first and the DTO id second to the entity constructor.
 */
fun EventDto.toEntity() = CalendarEvent(
    0, id, title, color, reminderAt, eventDateTime.fromAtomFormat(), modifiedTime.fromAtomFormat()
)
