/*
 * Serializable record pairing a title with an optional mark and score.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class ActivityDto(
    val title: String,
    val mark: Double?,
    val score: Double?,
)
