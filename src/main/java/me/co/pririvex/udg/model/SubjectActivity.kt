/*
 * Serializable record pairing an activity title with a nullable score and mark.
 */
package me.co.pririvex.udg.model

import kotlinx.serialization.Serializable

@Serializable
data class SubjectActivity(
    val title: String,
    val score: Double?,
    val mark: Double?
)
