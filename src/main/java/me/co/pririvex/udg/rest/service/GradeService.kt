/*
 * Retrofit endpoint that reads all of the user's grades in one wrapper.
 */
package me.co.pririvex.udg.rest.service

import me.co.pririvex.udg.rest.dto.GradesWrapperDto
import retrofit2.http.GET

interface GradeService {
    @GET("/api/grades")
    suspend fun getGrades(): GradesWrapperDto
}
