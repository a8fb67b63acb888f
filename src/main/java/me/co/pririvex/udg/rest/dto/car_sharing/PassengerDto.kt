/*
 * Serializable passenger record with name, location, coordinates, time window, OfferState and an
 * optional offer and note.
 */
package me.co.pririvex.udg.rest.dto.car_sharing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.co.pririvex.udg.model.OfferState
import me.co.pririvex.udg.rest.dto.CoordinatesDto
import me.co.pririvex.udg.rest.dto.TimeFrameDto

/**
 * Offer defaults to null, so decoded input may omit it; timeWindow uses the serial key
 * time_window.
 */
@Serializable
data class PassengerDto(
    val id: Long,
    val location: String,
    val name: String,
    val offer: OfferDto? = null,
    val note: String?,
    val state: OfferState,
    val coordinates: CoordinatesDto,
    @SerialName("time_window")
    val timeWindow: TimeFrameDto,
)
