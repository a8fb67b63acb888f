/*
 * Retrofit endpoints that register and remove the device's push notification token.
 */
package me.co.pririvex.udg.rest.service

import me.co.pririvex.udg.rest.dto.notification.RegisterTokenDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Both return Response<Unit>: a 409 on register means the token belongs to another user.
 */
interface DeviceService {
    @POST("/api/devices")
    suspend fun registerNotificationToken(@Body model: RegisterTokenDto): Response<Unit>

    /**
     * The token goes into the path, so Retrofit URL-encodes it as a single segment.
     */
    @DELETE("/api/devices/{token}")
    suspend fun unregisterNotificationToken(@Path("token") token: String): Response<Unit>
}
