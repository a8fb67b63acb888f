/*
 * Holds required issuer, token and acronym strings, each serialized under its property name.
 */
package me.co.pririvex.udg.model

import kotlinx.serialization.Serializable

@Serializable
data class QrCodeModel(val issuer: String, val token: String, val acronym: String)
