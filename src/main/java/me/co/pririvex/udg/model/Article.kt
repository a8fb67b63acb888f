/*
 * Immutable article record whose date is held as a Joda-Time DateTime.
 */
package me.co.pririvex.udg.model

import org.joda.time.DateTime

data class Article(
    val id: Long,
    val imageUrl: String,
    val title: String,
    val content: String,
    val link: String,
    val date: DateTime,
)
