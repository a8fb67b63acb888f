/*
 * Models one notification decoded by kotlinx.serialization, with its optional extra payload nested
 * as NotificationDataDto.
 */
package me.co.pririvex.udg.rest.dto.notification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties defaulting to null may be missing from the input, while id, type, title and "ctime"
 * (stored as createdTime) must be present.
 */
@Serializable
data class NotificationDto(
    val id: Long,
    val type: String,
    val topic: String? = null,
    val title: String,
    @SerialName("ctime") val createdTime: String,
    val body: String? = null,
    val data: NotificationDataDto? = null
)
