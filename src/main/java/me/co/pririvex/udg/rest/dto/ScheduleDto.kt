/*
 * Serializable schedule holding from/to strings; an absent terms field decodes as an empty list.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class ScheduleDto(
    val from: String,
    val to: String,
    val terms: List<TermDto> = emptyList()
)
