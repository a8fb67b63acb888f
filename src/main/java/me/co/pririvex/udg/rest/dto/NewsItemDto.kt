/*
 * Describes one news entry for JSON serialization; only id, title, ctime and date are required,
 * and every other field falls back to null, empty or false.
 */
package me.co.pririvex.udg.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.co.pririvex.udg.model.ArticleFile

/**
 * The JSON key "ctime" maps to createTime, and fields with defaults may be missing from the input.
 */
@Serializable
data class NewsItemDto(
    val id: Long,
    val title: String,
    val slug: String? = null,
    val content: String? = null,
    val brief: String? = null,
    @SerialName("ctime") val createTime: String,
    val date: String,
    val image: List<String> = listOf(),
    val files: List<ArticleFile> = listOf(),
    val link: String? = null,
    val more: Boolean = false,
)
