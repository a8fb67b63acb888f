/*
 * News storage with separate paged Flow queries for university and faculty news, plus lookup by a
 * string uid.
 */
package me.co.pririvex.udg.data.repository

import kotlinx.coroutines.flow.Flow
import me.co.pririvex.udg.data.entity.News

interface NewsRepository : BaseRepository<News> {
    fun getUniversityNews(page: Int, pageSize: Int): Flow<List<News>>
    fun getFacultyNews(page: Int, pageSize: Int): Flow<List<News>>
    fun getByUid(uid: String): Flow<News?>
}
