/*
 * Serializable note payload whose modifiedTime travels under the JSON key mtime and may be absent.
 */
package me.co.pririvex.udg.rest.dto.note

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NoteDto(
    val id: Long,
    val title: String,
    val content: String,
    val color: String, // Hex
    @SerialName("mtime")
    val modifiedTime: String? = null,
)
