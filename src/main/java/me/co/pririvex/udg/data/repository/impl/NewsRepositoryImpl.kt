/*
 * Serves paged news lists and single items from Room as Flows, turning a page number into an
 * offset and a limit for the DAO.
 */
package me.co.pririvex.udg.data.repository.impl

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.UdgDatabase
import me.co.pririvex.udg.data.dao.NewsDao
import me.co.pririvex.udg.data.entity.News
import me.co.pririvex.udg.data.repository.NewsRepository

@Singleton
class NewsRepositoryImpl @Inject constructor(
    database: UdgDatabase,
) : BaseRepositoryImpl<News, NewsDao>(database), NewsRepository {
    /**
     * Pages start at 1: page 3 with pageSize 20 gives offset (3-1)*20 = 40, so rows 40 to 59 are
     * returned.
     */
    override fun getUniversityNews(page: Int, pageSize: Int): Flow<List<News>> =
        dao.getUniversityNews((page - 1) * pageSize, pageSize)

    /**
     * Uses the same offset arithmetic, with the fixed "FC" value passed as an extra DAO argument.
     */
    override fun getFacultyNews(page: Int, pageSize: Int): Flow<List<News>> =
        dao.getFacultyNews("FC", (page - 1) * pageSize, pageSize)

    override fun getByUid(uid: String): Flow<News?> = dao.getByUid(uid)

    override val dao get() = database.newsDao()
}
