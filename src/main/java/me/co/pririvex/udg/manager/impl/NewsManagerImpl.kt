/*
 * Combines a local news repository with two remote news services, one for university items and one
 * for faculty items. Reads return repository flows unchanged. Refresh calls fetch from a service,
 * convert each DTO to a News entity whose uid joins a faculty alias and the remote id, and upsert
 * each one through updateNews. Any exception from fetching or saving is caught by runCatching and
 * returned as a failed Result.
 */
package me.co.pririvex.udg.manager.impl

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import me.co.pririvex.udg.data.entity.News
import me.co.pririvex.udg.data.repository.NewsRepository
import me.co.pririvex.udg.manager.NewsManager
import me.co.pririvex.udg.rest.dto.NewsItemDto
import me.co.pririvex.udg.rest.service.NewsService
import me.co.pririvex.udg.util.fromFullToDateTime

@Singleton
class NewsManagerImpl @Inject constructor(
    private val newsRepository: NewsRepository,
    private val universityNewsService: NewsService,
    private val facultyNewsService: NewsService
) : NewsManager {
    private val tag = "NewsManagerImpl"

    override fun getUniversityNews(page: Int, pageSize: Int): Flow<List<News>> =
        newsRepository.getUniversityNews(page, pageSize)

    override fun getFacultyNews(page: Int, pageSize: Int): Flow<List<News>> =
        newsRepository.getFacultyNews(page, pageSize)

    override fun getByUid(uid: String): Flow<News?> = newsRepository.getByUid(uid)

    override suspend fun refreshUniversityNews(page: Int, pageSize: Int): Result<List<News>> =
        runCatching {
            Log.d(tag, "Fetching university news from the server...")
            // Entities are upserted one by one in list order, so if a save throws, the earlier
            // ones stay saved while the Result still reports failure.
            universityNewsService.getNews(page, pageSize).map { news ->
                news.toEntity(null)
            }.onEach { updateNews(it) }
        }

    override suspend fun refreshFacultyNews(page: Int, pageSize: Int): Result<List<News>> =
        runCatching {
            Log.d(tag, "Fetching faculty news from the server...")
            // Faculty items get the alias "FC", so remote id 7 becomes uid "FC-7" and never
            // clashes with the university item "UNI-7".
            facultyNewsService.getNews(page, pageSize).map { news ->
                news.toEntity("FC")
            }.onEach { updateNews(it) }
        }

    override suspend fun refreshArticle(uid: String): Result<News?> = runCatching {
        val news = newsRepository.getByUid(uid).firstOrNull()
        // A null alias and "UNI" both go to the university service. If nothing is stored under
        // uid, news is null, the run block is skipped and the Result holds null.
        when (news?.facultyAlias) {
            null, "UNI" -> news?.run {
                // university news
                universityNewsService.getSingleNews(this.id).toEntity(null).run {
                    updateNews(this)
                }
            }
            else -> {
                // faculty news
                facultyNewsService.getSingleNews(news.id).toEntity(news.facultyAlias).run {
                    updateNews(this)
                }
            }
        }
    }

    private fun NewsItemDto.toEntity(facultyAlias: String?) = News(
        uid = "${facultyAlias ?: "UNI"}-${this.id}",
        id = this.id,
        title = this.title,
        content = this.content,
        brief = this.brief,
        createTime = this.createTime.fromFullToDateTime(),
        date = this.date.fromFullToDateTime(),
        image = this.image,
        link = this.link,
        more = this.more,
        files = this.files,
        facultyAlias = facultyAlias
    )

    /**
     * Upsert keyed by uid that returns the entity that was saved, either the new one or the
     * updated stored one.
     */
    private suspend fun updateNews(news: News): News {
        val existingNews = newsRepository.getByUid(news.uid).firstOrNull()
        return if (existingNews == null) {
            // no existing news found, save
            newsRepository.save(news)
            news
        } else {
            // News with this uid already exists, update existing entity
            existingNews.apply {
                title = news.title
                // Content, brief and link keep their stored values when the fetched value is null,
                // while the other fields are always overwritten.
                content = news.content ?: this.content
                brief = news.brief ?: this.brief
                createTime = news.createTime
                date = news.date
                image = news.image
                link = news.link ?: this.link
                more = news.more
                files = news.files
            }.also { updated ->
                // update in DB
                newsRepository.save(updated)
            }
        }
    }
}
