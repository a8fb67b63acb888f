/*
 * Maps each of two language tags to a string map; a tag absent from the input decodes as an empty
 * map.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TranslationsDto(
    @SerialName("sr-Latn-ME") val me: Map<String, String> = hashMapOf<String, String>(),
    @SerialName("en-US") val en: Map<String, String> = hashMapOf<String, String>()
)
