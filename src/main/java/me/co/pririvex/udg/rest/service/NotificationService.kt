/*
 * Fetches the whole notification list in one suspending GET, with no paging or filter.
 */
package me.co.pririvex.udg.rest.service

import me.co.pririvex.udg.rest.dto.notification.NotificationDto
import retrofit2.http.GET

interface NotificationService {
    @GET("/api/notifications")
    suspend fun getNotifications(): List<NotificationDto>
}
