/*
 * Serializable config wrapper; missing configuration or translations keys fall back to default
 * instances.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.Serializable

@Serializable
data class ConfigDto(val configuration: InnerConfigDto = InnerConfigDto(),
                     val translations: TranslationsDto = TranslationsDto())
