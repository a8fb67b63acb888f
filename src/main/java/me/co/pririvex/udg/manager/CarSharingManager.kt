/*
 * Contract for car sharing: suspend calls list the user's locations and passengers, submit or
 * revoke a passenger location, and offer, accept or cancel a ride by id. They also edit an offer's
 * note and turn a map coordinate into a display name.
 */
package me.co.pririvex.udg.manager

import com.google.android.libraries.maps.model.LatLng
import java.io.IOException
import me.co.pririvex.udg.rest.dto.car_sharing.MyLocationDto
import me.co.pririvex.udg.rest.dto.car_sharing.OfferDto
import me.co.pririvex.udg.rest.dto.car_sharing.PassengerDto
import me.co.pririvex.udg.rest.dto.car_sharing.SubmitPassengersLocationDto

interface CarSharingManager {
    suspend fun getMyLocations(): List<MyLocationDto>
    suspend fun getPassengers(): List<PassengerDto>
    suspend fun submitPassengerLocation(model: SubmitPassengersLocationDto): PassengerDto
    suspend fun revokePassengerLocation(locationId: Long)
    suspend fun offerRide(rideId: Long): OfferDto
    suspend fun acceptRide(rideId: Long)
    suspend fun cancelRide(rideId: Long)
    suspend fun updateOfferNote(rideId: Long, note: String): OfferDto

    /**
     * The annotation declares IOException for Java callers. The name may be null.
     */
    @Throws(IOException::class)
    suspend fun getDisplayName(location: LatLng): String?
}
