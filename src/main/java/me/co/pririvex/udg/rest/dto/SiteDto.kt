/*
 * Immutable site record with key, name and link, serializable through kotlinx.serialization; all
 * three fields are required, non-null strings.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class SiteDto(val key: String,
                   val name: String,
                   val link: String)
