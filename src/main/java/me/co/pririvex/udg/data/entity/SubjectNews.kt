/*
 * Room entity for a news item linked to a subject by subjectId. It carries a copy of the subject's
 * color, Joda DateTime creation and date values, and a file list stored through a type converter.
 */
package me.co.pririvex.udg.data.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import me.co.pririvex.udg.data.converters.EntityFilesConverter
import me.co.pririvex.udg.model.ArticleFile
import org.joda.time.DateTime

@Entity(tableName = "subject_news", indices = [Index("slug"), Index("subjectId")])
data class SubjectNews(
        @PrimaryKey
        override var id: Long,
        val title: String,
        var text: String?,
        var brief: String?,
        val slug: String?,
        val createdTime: DateTime,
        val date: DateTime,
        val subjectId: Long,
        val subjectColor: Int,
        @field:TypeConverters(EntityFilesConverter::class)
        val files: List<ArticleFile> = emptyList()
) : BaseEntity
