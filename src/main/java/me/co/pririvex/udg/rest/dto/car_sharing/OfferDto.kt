/*
 * Offer record for JSON; name defaults to null, so input may omit it.
 */
package me.co.pririvex.udg.rest.dto.car_sharing

import kotlinx.serialization.Serializable

@Serializable
data class OfferDto(
    val id: Long,
    val note: String?,
    val name: String? = null,
)
