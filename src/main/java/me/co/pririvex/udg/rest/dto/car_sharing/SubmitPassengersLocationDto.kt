/*
 * Serializable payload for a passenger's location: free-text place, optional note, coordinates and
 * a time window.
 */
package me.co.pririvex.udg.rest.dto.car_sharing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.co.pririvex.udg.rest.dto.CoordinatesDto
import me.co.pririvex.udg.rest.dto.TimeFrameDto

/**
 * The time window uses the JSON key time_window, and note may be null.
 */
@Serializable
data class SubmitPassengersLocationDto(
    val location: String,
    val note: String?,
    val coordinates: CoordinatesDto,
    @SerialName("time_window") val timeWindow: TimeFrameDto,
)
