/*
 * Retrofit endpoints for listing the exams open for registration and registering for them.
 */
package me.co.pririvex.udg.rest.service

import me.co.pririvex.udg.rest.dto.ExamRegResultDto
import me.co.pririvex.udg.rest.dto.ExamRegistrationDto
import me.co.pririvex.udg.rest.dto.ExamRegistrationInputDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ExamRegistrationService {
    /**
     * A non-2xx status here throws HttpException. Only registerExams returns its status.
     */
    @GET("/api/exam-registration")
    suspend fun getExams(): ExamRegistrationDto

    /**
     * A refusal comes back as a non-2xx response whose error body is an ExamRegResultDto.
     */
    @POST("/api/exam-registration")
    suspend fun registerExams(@Body model: ExamRegistrationInputDto): Response<ExamRegResultDto>
}
