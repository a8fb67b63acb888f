/*
 * Retrofit endpoints for paged news lists and single news items.
 */
package me.co.pririvex.udg.rest.service

import me.co.pririvex.udg.rest.dto.NewsItemDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Bound twice: on the university host and on the faculty host; pages start at 1.
 */
interface NewsService {
    /**
     * Neither parameter is nullable, so both are always sent.
     */
    @GET("/api/news")
    suspend fun getNews(@Query("page") page: Int, @Query("page_size") pageSize: Int): List<NewsItemDto>

    @GET("/api/news/{id}")
    suspend fun getSingleNews(@Path("id") id: Long): NewsItemDto
}
