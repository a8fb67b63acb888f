/*
 * Describes a configuration payload decoded with kotlinx.serialization, mapping snake_case JSON
 * keys onto Kotlin properties.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.co.pririvex.udg.model.Faculty

/**
 * Every property has a default, so JSON missing a key still decodes, leaving an empty list or a
 * default FeatureConfigDto.
 */
@Serializable
data class InnerConfigDto(
    val features: FeatureConfigDto = FeatureConfigDto(),
    val faculties: List<Faculty> = listOf(),
    @SerialName("subject_colors")
    val subjectColors: List<String> = listOf(),
    val sites: List<SiteDto> = listOf(),
    @SerialName("calendar_remind_me_options")
    val calendarRemindMeOptions: List<TextValuePair> = listOf(),
)
