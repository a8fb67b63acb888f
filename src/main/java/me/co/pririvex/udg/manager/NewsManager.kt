/*
 * Contract for faculty and university news: paged Flows read items, paged suspend refreshes return
 * a Result, and a single article is refreshed or observed by its uid.
 */
package me.co.pririvex.udg.manager

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.News

interface NewsManager {

    fun getFacultyNews(page: Int, pageSize: Int): Flow<List<News>>
    fun getUniversityNews(page: Int, pageSize: Int): Flow<List<News>>

    suspend fun refreshFacultyNews(page: Int, pageSize: Int): Result<List<News>>
    suspend fun refreshUniversityNews(page: Int, pageSize: Int): Result<List<News>>
    suspend fun refreshArticle(uid: String): Result<News?>

    fun getByUid(uid: String): Flow<News?>
}
