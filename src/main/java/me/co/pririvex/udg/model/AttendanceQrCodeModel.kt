/*
 * Serializable model holding only a classroom string, for kotlinx.serialization encoding and
 * decoding.
 */
package me.co.pririvex.udg.model

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceQrCodeModel(
    val classroom: String,
)
