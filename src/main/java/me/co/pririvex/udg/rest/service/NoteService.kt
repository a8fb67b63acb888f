/*
 * Declares the calls that list, create, update and delete notes. Each call suspends until the
 * server replies, and create and update both send the same input type and get back the saved note.
 */
package me.co.pririvex.udg.rest.service

import me.co.pririvex.udg.rest.dto.note.NoteDto
import me.co.pririvex.udg.rest.dto.note.NoteInputDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NoteService {
    /**
     * Retrofit leaves a null query or after out of the URL.
     */
    @GET("/api/notes")
    suspend fun get(@Query("query") query: String?, @Query("after") after: String?): List<NoteDto>

    @POST("/api/notes")
    suspend fun create(@Body model: NoteInputDto): NoteDto

    @PUT("/api/notes/{id}")
    suspend fun update(@Path("id") id: Long, @Body model: NoteInputDto): NoteDto

    /**
     * Because this returns a raw Response, a non-2xx reply does not throw, so the caller must
     * check the status.
     */
    @DELETE("/api/notes/{id}")
    suspend fun delete(@Path("id") id: Long): Response<Unit>
}
