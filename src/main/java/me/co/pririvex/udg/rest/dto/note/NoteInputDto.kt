/*
 * Note payload with only title, content and color, without id or timestamp.
 */
package me.co.pririvex.udg.rest.dto.note

import kotlinx.serialization.Serializable

@Serializable
data class NoteInputDto(
    val title: String,
    val content: String,
    val color: String,
)
