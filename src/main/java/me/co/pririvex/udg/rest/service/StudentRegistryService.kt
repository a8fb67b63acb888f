/*
 * Searches the student registry by text, and Retrofit drops a null query from the request URL.
 */
package me.co.pririvex.udg.rest.service

import me.co.pririvex.udg.rest.dto.student_registry.StudentDto
import retrofit2.http.GET
import retrofit2.http.Query

interface StudentRegistryService {
    @GET("/api/student-registry/search")
    suspend fun search(@Query("query") query: String?): List<StudentDto>
}
