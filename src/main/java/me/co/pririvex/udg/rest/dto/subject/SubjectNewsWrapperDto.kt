/*
 * Decodes the JSON list of subject news items found under the key news.
 */
package me.co.pririvex.udg.rest.dto.subject

import kotlinx.serialization.Serializable

@Serializable
data class SubjectNewsWrapperDto(
        val news: List<SubjectNewsDto>
)
