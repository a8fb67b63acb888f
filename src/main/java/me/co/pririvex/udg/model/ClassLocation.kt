/*
 * Named location with an id; latitude and longitude are optional and default to null.
 */
package me.co.pririvex.udg.model

data class ClassLocation(
    val id: Long,
    val name: String,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
