/*
 * Retrofit endpoints for car sharing on the client's base URL. They cover the user's own
 * locations, the passenger locations, and the offers made for them. Calls that return a DTO throw
 * HttpException on a non-2xx status.
 */
package me.co.pririvex.udg.rest.service

import me.co.pririvex.udg.rest.dto.car_sharing.MyLocationDto
import me.co.pririvex.udg.rest.dto.car_sharing.OfferDto
import me.co.pririvex.udg.rest.dto.car_sharing.OfferNoteDto
import me.co.pririvex.udg.rest.dto.car_sharing.PassengerDto
import me.co.pririvex.udg.rest.dto.car_sharing.SubmitPassengersLocationDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * A passenger posts a location; a driver offers a ride to it; the passenger accepts the offer. A
 * ride is the offer, so the ride ids below are offer ids.
 */
interface CarSharingService {
    @GET("/api/car-sharing/my-locations")
    suspend fun findMyLocations(): List<MyLocationDto>

    @GET("/api/car-sharing/passengers")
    suspend fun findPassengers(): List<PassengerDto>

    @POST("/api/car-sharing/passengers")
    suspend fun submitPassengersLocation(@Body model: SubmitPassengersLocationDto): PassengerDto

    /**
     * The id names a passenger location, as in the path offerRide uses.
     */
    @DELETE("/api/car-sharing/passengers/{id}")
    suspend fun revokePassengersLocation(@Path("id") id: Long): Response<Unit>

    /**
     * Offers a ride to the passenger location [id].
     */
    @POST("/api/car-sharing/passengers/{id}/offers")
    suspend fun offerRide(@Path("id") id: Long, @Body model: OfferNoteDto): OfferDto

    /**
     * This id names an offer, not the passenger location that offerRide takes.
     */
    @PUT("/api/car-sharing/offers/{id}")
    suspend fun updateOffer(@Path("id") id: Long, @Body model: OfferNoteDto): OfferDto

    /**
     * Response<Unit> lets a refused accept arrive as a status code instead of a thrown
     * HttpException.
     */
    @POST("/api/car-sharing/offers/{id}/accept")
    suspend fun acceptRide(@Path("id") id: Long): Response<Unit>

    /**
     * Same as acceptRide: the caller reads the status instead of catching an exception.
     */
    @DELETE("/api/car-sharing/offers/{id}")
    suspend fun cancelRide(@Path("id") id: Long): Response<Unit>
}
