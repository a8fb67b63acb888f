package me.co.pririvex.udg.data.entity

import me.co.pririvex.udg.model.ArticleFile
import org.joda.time.DateTime

@Table
data class SubjectNews(
        @Id
        override var id: Long,
        val title: String,
        var text: String?,
        var brief: String?,
        @Index
        val slug: String?,
        val createdTime: DateTime,
        val date: DateTime,
        @Index
        val subjectId: Long,
        val subjectColor: Int,
        @Convert(converter = EntityFilesConverter::class, conversionType = String::class)
        val files: List<ArticleFile> = emptyList()
) : BaseEntity
