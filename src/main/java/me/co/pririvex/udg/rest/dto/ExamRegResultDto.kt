package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.Serializable

/**
 * Answer of an exam registration, on success and in the error body; code 200 means registered.
 */
@Serializable
data class ExamRegResultDto(
    val code: Int,
    val message: String? = null
)
