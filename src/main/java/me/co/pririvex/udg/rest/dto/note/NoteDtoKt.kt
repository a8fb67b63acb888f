/*
 * Maps between the local Note entity and the REST note payloads, carrying color as a hex string
 * and ARGB int.
 */
package me.co.pririvex.udg.rest.dto.note

import androidx.compose.ui.graphics.toArgb
import me.co.pririvex.udg.data.entity.Note
import me.co.pririvex.udg.util.argbToHex
import me.co.pririvex.udg.util.hexToColor
import org.joda.time.DateTime

/**
 * The server id goes into externalId and the local id is set to 0; a missing or unparsable mtime
 * falls back to DateTime.now(), evaluated separately for each timestamp.
 */
fun NoteDto.toEntity(): Note =
    Note(
        id = 0,
        title = title,
        content = content,
        externalId = id,
        colorArgb = color.hexToColor().toArgb(),
        lastUpdated = modifiedTime?.let { runCatching { DateTime.parse(it) }.getOrNull() } ?: DateTime.now(),
        created = modifiedTime?.let { runCatching { DateTime.parse(it) }.getOrNull() } ?: DateTime.now(),
    )

/**
 * A note without externalId is sent with id 0, and modifiedTime stays null.
 */
fun Note.toDto(): NoteDto =
    NoteDto(
        title = title,
        content = content,
        color = colorArgb.argbToHex(),
        id = externalId ?: 0,
    )

/**
 * Same conversion as toDto but without any id.
 */
fun Note.toInputDto(): NoteInputDto =
    NoteInputDto(
        title = title,
        content = content,
        color = colorArgb.argbToHex(),
    )
