package me.co.pririvex.udg.rest.dto.student_registry

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ── Student resource ──────────────────────────────────────────────────────────

@Serializable
data class StudentDto(
    val id: Long,
    @SerialName("index_no") val indexNo: String?,
    val name: String,
    val faculty: String? = null
)
