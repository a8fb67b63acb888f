/*
 * Notification record whose files start empty and, alone among its fields, can be reassigned
 * later.
 */
package me.co.pririvex.udg.model

import org.joda.time.DateTime

data class SubjectNotification(
    val title: String,
    val content: String,
    val subjectColor: Int,
    val time: DateTime,
    var files: List<ArticleFile> = listOf()
)
