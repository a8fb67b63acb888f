/*
 * Serializable faculty record of alias, name and host URL; the companion holds one instance with
 * every field empty and one filled-in instance.
 */
package me.co.pririvex.udg.model

import kotlinx.serialization.Serializable

@Serializable
data class Faculty (
    val alias: String,
    val name: String,
    val host: String
) {
    companion object {
        val none = Faculty("", "", "")

        val fist = Faculty(
            alias = "FIST",
            name = "Fakultet za informacione sisteme i tehnologije",
            host = "https://faculty-portal.example/"
        )
    }
}
