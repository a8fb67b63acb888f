/*
 * Pairs a nullable integer value with nullable text for kotlinx serialization.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class TextValuePair(
    val value: Int?,
    val text: String?
)
