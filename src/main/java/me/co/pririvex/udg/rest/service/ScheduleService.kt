/*
 * Reads the next term and the full schedule, each through a suspending GET that takes no
 * parameters.
 */
package me.co.pririvex.udg.rest.service

import me.co.pririvex.udg.rest.dto.NextTermWrapper
import me.co.pririvex.udg.rest.dto.ScheduleDto
import retrofit2.http.GET

interface ScheduleService {
    @GET("/api/schedule/next")
    suspend fun getNext(): NextTermWrapper

    @GET("/api/schedule")
    suspend fun getSchedule(): ScheduleDto
}
