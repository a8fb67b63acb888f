/*
 * Holds one location with its offers, state, coordinates and time window, for conversion to and
 * from JSON.
 */
package me.co.pririvex.udg.rest.dto.car_sharing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.co.pririvex.udg.model.OfferState
import me.co.pririvex.udg.rest.dto.CoordinatesDto
import me.co.pririvex.udg.rest.dto.TimeFrameDto

/**
 * The timeWindow property maps to the JSON key time_window, and every other property keeps its
 * Kotlin name.
 */
@Serializable
data class MyLocationDto(
    val id: Long,
    val location: String,
    val name: String,
    val offers: List<OfferDto>,
    val note: String?,
    val state: OfferState,
    val coordinates: CoordinatesDto,
    @SerialName("time_window")
    val timeWindow: TimeFrameDto,
)
