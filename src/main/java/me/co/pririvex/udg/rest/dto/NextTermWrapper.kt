/*
 * Wraps an optional next term for serialization; a missing next deserializes as null.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class NextTermWrapper(val next: TermDto? = null)
