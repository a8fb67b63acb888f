/*
 * Serializable pair of a file link and its description, for kotlinx.serialization.
 */
package me.co.pririvex.udg.model

import kotlinx.serialization.Serializable

@Serializable
data class ArticleFile(
    val link: String,
    val description: String
)
