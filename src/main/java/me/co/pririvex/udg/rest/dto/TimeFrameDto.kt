/*
 * Holds a from/to pair of local times, each written and read by LocalTimeSerializer; their order
 * is not checked.
 */
package me.co.pririvex.udg.rest.dto

import java.time.LocalTime
import kotlinx.serialization.Serializable
import me.co.pririvex.udg.rest.serializer.LocalTimeSerializer

@Serializable
data class TimeFrameDto(
    @Serializable(with = LocalTimeSerializer::class)
    val from: LocalTime,
    @Serializable(with = LocalTimeSerializer::class)
    val to: LocalTime
)
