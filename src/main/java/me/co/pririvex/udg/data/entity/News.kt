/*
 * Room entity for one news article: title, optional text, dates, images, files, link and faculty.
 */
package me.co.pririvex.udg.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import me.co.pririvex.udg.model.ArticleFile
import org.joda.time.DateTime

/**
 * The string uid is the key, not the BaseEntity id, so rows may share an id; facultyAlias maps to
 * column faculty.
 */
@Entity(tableName = "news")
data class News(
        @PrimaryKey
        var uid: String,
        override var id: Long,
        var title: String,
        var content: String? = null,
        var brief: String? = null,
        var createTime: DateTime,
        var date: DateTime,
        var image: List<String> = listOf(),
        var link: String? = null,
        var more: Boolean = false,
        var files: List<ArticleFile> = listOf(),
        @ColumnInfo(name = "faculty")
        var facultyAlias: String? = null
) : BaseEntity
