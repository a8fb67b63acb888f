/*
 * Holds a notification's optional string payload fields, read by kotlinx.serialization from the
 * keys "student_groups" and "car-sharing".
 */
package me.co.pririvex.udg.rest.dto.notification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationDataDto(
    @SerialName("student_groups") val studentGroups: String? = null,
    @SerialName("car-sharing") val carSharing: String? = null
)
