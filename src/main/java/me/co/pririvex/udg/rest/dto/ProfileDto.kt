/*
 * Carries a user profile between JSON and Kotlin via kotlinx.serialization, mapping the full_name
 * and index_no keys to camelCase properties.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default decoding, full_name, index_no and username keys must appear (the first two may be
 * null), while omitted later keys become null.
 */
@Serializable
data class ProfileDto(
    @SerialName("full_name")
    val fullName: String?,
    @SerialName("index_no")
    val indexNumber: String?,
    val username: String,
    val faculty: String? = null, // Faculty of the student
    var semester: Int? = null,    // Current semester of the student
    val umsn: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val photo: String? = null
)
