package me.co.pririvex.udg.data.entity

/**
 * Both payloads are kept as raw JSON strings and either may be null.
 */
data class NotificationData(
    val studentGroupsJson: String? = null,
    val carSharingJson: String? = null
)
