/*
 * Serializable payload of two optional JSON strings, both null by default.
 */
package me.co.pririvex.udg.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class NotificationData(
    val studentGroupsJson: String? = null,
    val carSharingJson: String? = null
)
