/*
 * Handles the app's car-sharing actions by forwarding each one to the car-sharing REST service. It
 * also turns a map position into a readable place name using the platform Geocoder. Calls that
 * return a body pass it straight back to the caller. Calls answered only by a status check that
 * status and throw HttpException on failure, so callers see errors as exceptions in both cases.
 */
package me.co.pririvex.udg.manager.impl

import android.content.Context
import android.location.Address
import android.location.Geocoder

import com.google.android.libraries.maps.model.LatLng

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import me.co.pririvex.udg.manager.CarSharingManager
import me.co.pririvex.udg.rest.dto.car_sharing.MyLocationDto
import me.co.pririvex.udg.rest.dto.car_sharing.OfferDto
import me.co.pririvex.udg.rest.dto.car_sharing.OfferNoteDto
import me.co.pririvex.udg.rest.dto.car_sharing.PassengerDto
import me.co.pririvex.udg.rest.dto.car_sharing.SubmitPassengersLocationDto
import me.co.pririvex.udg.rest.service.CarSharingService

import retrofit2.HttpException

@Singleton
class CarSharingManagerImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val carSharingService: CarSharingService
) : CarSharingManager {
    /**
     * Created once with the application context and reused for every lookup.
     */
    private val geocoder = Geocoder(context)

    override suspend fun getDisplayName(location: LatLng): String? {
        // Asks for at most one result; a null or empty list gives a null address, so the display
        // name is null too.
        val address = geocoder.getFromLocation(location.latitude, location.longitude, 1)
            ?.firstOrNull()
        return address?.toDisplayName()
    }

    override suspend fun submitPassengerLocation(model: SubmitPassengersLocationDto): PassengerDto =
        carSharingService.submitPassengersLocation(model)

    override suspend fun revokePassengerLocation(locationId: Long) {
        val response = carSharingService.revokePassengersLocation(locationId)
        // Any non-2xx status becomes an HttpException carrying the response, so a failed revoke
        // reaches the caller instead of being dropped. acceptRide and cancelRide follow the same
        // pattern.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    override suspend fun acceptRide(rideId: Long) {
        val response = carSharingService.acceptRide(rideId)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    /**
     * Creates the offer with a blank OfferNoteDto; updateOfferNote later sends the note text for
     * the same ride id, and both return the server's OfferDto.
     */
    override suspend fun offerRide(rideId: Long): OfferDto =
        carSharingService.offerRide(rideId, OfferNoteDto(""))

    override suspend fun updateOfferNote(rideId: Long, note: String): OfferDto =
        carSharingService.updateOffer(rideId, OfferNoteDto(note))

    override suspend fun cancelRide(rideId: Long) {
        val response = carSharingService.cancelRide(rideId)
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    override suspend fun getPassengers(): List<PassengerDto> = carSharingService.findPassengers()

    override suspend fun getMyLocations(): List<MyLocationDto> = carSharingService.findMyLocations()

    // The last address line may be missing or unreadable; fall back to locality, then admin area.
    private fun Address.toDisplayName(): String? =
        runCatching { getAddressLine(maxAddressLineIndex) }
            .getOrNull()
            ?: locality
            ?: adminArea
}
