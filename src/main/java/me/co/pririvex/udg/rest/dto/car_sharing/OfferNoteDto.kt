/*
 * Serializable payload holding a single non-null note string.
 */
package me.co.pririvex.udg.rest.dto.car_sharing

import kotlinx.serialization.Serializable

@Serializable
data class OfferNoteDto(
    val note: String,
)
