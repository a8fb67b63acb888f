/*
 * Immutable subject record pairing a numeric id with a title, encoded and decoded by
 * kotlinx.serialization.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class SubjectDto(val id: Long, val title: String)
