/*
 * Retrofit endpoints for checking in to a classroom's class and reading attendance records.
 */
package me.co.pririvex.udg.rest.service

import me.co.pririvex.udg.rest.dto.attendance.AttendanceWrapperDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AttendanceService {
    /**
     * Returns Response<Unit>, so the caller tells 400, 404 and 409 apart by the status code.
     */
    @POST("/api/attendance/{classroom}")
    suspend fun registerAttendance(@Path("classroom") classroom: String): Response<Unit>

    /**
     * Any non-2xx status throws HttpException here, unlike registerAttendance.
     */
    @GET("/api/attendance")
    suspend fun getAttendances(): AttendanceWrapperDto
}
