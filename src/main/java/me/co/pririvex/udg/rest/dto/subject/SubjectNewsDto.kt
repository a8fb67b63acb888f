/*
 * Holds one subject news item decoded from JSON, where the keys ctime and subject fill createTime
 * and subjectId, and maps it to a SubjectNews entity carrying a subject color supplied by the
 * caller.
 */
package me.co.pririvex.udg.rest.dto.subject

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.co.pririvex.udg.data.entity.SubjectNews
import me.co.pririvex.udg.model.ArticleFile
import me.co.pririvex.udg.util.fromFullToDateTime
import me.co.pririvex.udg.util.fromShortToDateTime

@Serializable
data class SubjectNewsDto(
        val id: Long,
        val title: String,
        val text: String? = null,
        val brief: String? = null,
        val slug: String?,
        @SerialName("ctime")
        val createTime: String,
        val date: String,
        @SerialName("subject")
        val subjectId: Long,
        val files: List<ArticleFile> = emptyList()
) {
    /**
     * createTime is parsed with the full-format helper and date with the short one, so each string
     * must fit its own format.
     */
    fun toEntity(color: Int) = SubjectNews(
            id = id,
            title = title,
            text = text,
            slug = slug,
            subjectId = subjectId,
            createdTime = createTime.fromFullToDateTime(),
            date = date.fromShortToDateTime(),
            brief = brief,
            files = files,
            subjectColor = color
    )
}
