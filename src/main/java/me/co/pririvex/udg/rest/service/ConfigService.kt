/*
 * Retrofit endpoint that reads the app configuration.
 */
package me.co.pririvex.udg.rest.service

import me.co.pririvex.udg.rest.dto.ConfigDto
import retrofit2.http.GET

/**
 * Served by the university host, without login.
 */
interface ConfigService {
    @GET("/api/config")
    suspend fun getConfig(): ConfigDto
}
