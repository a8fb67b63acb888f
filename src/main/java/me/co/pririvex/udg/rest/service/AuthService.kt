/*
 * Retrofit endpoints for signing in, reading the profile, uploading a profile photo and refreshing
 * the access token.
 */
package me.co.pririvex.udg.rest.service

import me.co.pririvex.udg.rest.dto.AccessTokenDto
import me.co.pririvex.udg.rest.dto.ProfileDto
import me.co.pririvex.udg.rest.dto.UserPassInputDto
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * The two logins take the full URL on the chosen faculty's host; the other calls go to the
 * client's base URL.
 */
interface AuthService {
    @POST
    suspend fun usernameLogin(@Url url: String, @Body model: UserPassInputDto): AccessTokenDto

    @POST
    suspend fun qrLogin(@Url url: String): AccessTokenDto

    @GET("/api/profile")
    suspend fun getProfile(): ProfileDto

    /**
     * The photo is sent as one multipart part, and the updated profile comes back.
     */
    @Multipart
    @POST("/api/profile/photo")
    suspend fun updateProfilePicture(@Part file: MultipartBody.Part): ProfileDto

    @FormUrlEncoded
    @POST("/api/token/refresh")
    suspend fun refreshToken(@Field("refresh_token") refreshToken: String): Response<AccessTokenDto>
}
