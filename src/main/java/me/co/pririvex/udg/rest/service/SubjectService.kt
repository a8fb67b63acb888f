/*
 * Loads subjects, pages through subject news with an optional subject and text filter, and fetches
 * a single news item by id. Each call suspends and returns the parsed body.
 */
package me.co.pririvex.udg.rest.service

import me.co.pririvex.udg.rest.dto.subject.SubjectFullDto
import me.co.pririvex.udg.rest.dto.subject.SubjectNewsDto
import me.co.pririvex.udg.rest.dto.subject.SubjectNewsWrapperDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SubjectService {
    @GET("/api/subjects")
    suspend fun getSubjects(): List<SubjectFullDto>

    /**
     * Page and page size default to 1 and 20, and a null subject or query is left out of the URL.
     */
    @GET("/api/subjects/news")
    suspend fun getNews(
        @Query("subject") subjectId: Long?,
        @Query("query") filter: String?,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 20,
    ): SubjectNewsWrapperDto

    @GET("/api/subjects/news/{id}")
    suspend fun getNewsItem(
        @Path("id") id: Long,
    ): SubjectNewsDto
}
