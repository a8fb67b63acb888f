/*
 * Retrofit endpoints for reading and editing the user's calendar events.
 */
package me.co.pririvex.udg.rest.service

import me.co.pririvex.udg.rest.dto.calendar.EventDto
import me.co.pririvex.udg.rest.dto.calendar.InputEventDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface CalendarService {
    /**
     * Events dated up to [to]; with [modified] set, those changed since [from], else those dated
     * from [from]. Both times in atom format.
     */
    @GET("/api/calendar")
    suspend fun get(
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("modified") modified: Boolean,
    ): List<EventDto>

    @POST("/api/calendar")
    suspend fun create(@Body model: InputEventDto): EventDto

    /**
     * The whole InputEventDto is sent, not a patch, so an update must carry all four fields again.
     */
    @PUT("/api/calendar/{id}")
    suspend fun update(@Path("id") id: Long, @Body model: InputEventDto): EventDto

    /**
     * The Response wrapper returns a non-2xx delete as a status instead of throwing it.
     */
    @DELETE("/api/calendar/{id}")
    suspend fun delete(@Path("id") id: Long): Response<Unit>
}
