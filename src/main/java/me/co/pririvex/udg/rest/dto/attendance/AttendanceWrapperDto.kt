/*
 * Serializable envelope whose ratios list holds the attendance entries of a payload.
 */
package me.co.pririvex.udg.rest.dto.attendance

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceWrapperDto(
    val ratios: List<AttendanceDto>
)
