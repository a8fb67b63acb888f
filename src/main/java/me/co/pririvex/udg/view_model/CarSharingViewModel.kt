/*
 * Exposes car-sharing state to the UI as flows and wraps each passenger and driver action in a
 * coroutine that calls CarSharingManager. Each action passes its request through runCatching and
 * handleWithSnack, starts a refresh of the affected list on success, and then hands the Result to
 * the caller's callback on the main dispatcher. Passenger actions refresh myLocations, while
 * driver actions refresh passengers. Offer, note update and cancel also set or clear the current
 * offer.
 */
package me.co.pririvex.udg.view_model

import android.content.Context

import com.google.android.gms.location.LocationServices
import com.google.android.libraries.maps.model.LatLng

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

import me.co.pririvex.udg.manager.CarSharingManager
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.UserManager
import me.co.pririvex.udg.rest.dto.car_sharing.MyLocationDto
import me.co.pririvex.udg.rest.dto.car_sharing.OfferDto
import me.co.pririvex.udg.rest.dto.car_sharing.PassengerDto
import me.co.pririvex.udg.rest.dto.car_sharing.SubmitPassengersLocationDto

class CarSharingViewModel @Inject constructor(
    userManager: UserManager,
    preferenceManager: PreferenceManager,
    private val carSharingManager: CarSharingManager,
    @ApplicationContext context: Context
) : BaseViewModel(userManager, preferenceManager) {

    private val locationClient = LocationServices.getFusedLocationProviderClient(context)

    // Private Flows
    private val _passengers = MutableStateFlow<List<PassengerDto>>(emptyList())
    private val _myLocations = MutableStateFlow<List<MyLocationDto>>(emptyList())
    /**
     * Holds the driver's current offer. It starts as null and goes back to null after cancelRide
     * succeeds.
     */
    private val mMyOffer = MutableStateFlow<OfferDto?>(null)

    // Public Flows
    val passengers: Flow<List<PassengerDto>> = _passengers
    val myLocations: Flow<List<MyLocationDto>> = _myLocations
    val myOffer: StateFlow<OfferDto?> = mMyOffer

    /**
     * A null location from locationFlow maps to null rather than to a LatLng, so collectors must
     * handle a missing fix.
     */
    val currentLocationFlow: Flow<LatLng?> = locationClient
        .locationFlow()
        .map { location ->
            location?.let { LatLng(it.latitude, it.longitude) }
        }

    // Location utils

    fun getLocationName(location: LatLng): Flow<String?> = callbackFlow {
        // Emits one value, then closes. The value is the display name, or null when the lookup
        // throws, in which case the stack trace is printed. awaitClose returns at once because the
        // channel is already closed.
        trySend(
            runCatching { carSharingManager.getDisplayName(location) }
                .onFailure { it.printStackTrace() }
                .getOrNull()
        )
        close()
        awaitClose()
    }

    // Passenger calls
    fun submitPassengerLocation(model: SubmitPassengersLocationDto, callback: (Result<PassengerDto>) -> Unit) {
        launch {
            val result = runCatching {
                carSharingManager.submitPassengerLocation(model)
            }.handleWithSnack()
            if (result.isSuccess) {
                // The refresh is launched on its own and not awaited, so the callback below may
                // run before myLocations holds the new list.
                refreshMyLocations {  }
            }
            // Callers always receive the Result on the main thread, whether it is a success or a
            // failure.
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    fun revokePassengerLocation(locationId: Long, callback: (Result<Unit>) -> Unit) {
        launch {
            val result = runCatching {
                carSharingManager.revokePassengerLocation(locationId)
            }.handleWithSnack()
            if (result.isSuccess) {
                refreshMyLocations {  }
            }
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    // Driver calls

    fun acceptRide(rideId: Long, callback: (Result<Unit>) -> Unit) {
        launch {
            val result = runCatching {
                carSharingManager.acceptRide(rideId)
            }.handleWithSnack()
            if (result.isSuccess) {
                refreshPassengers {  }
            }
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    fun offerRide(rideId: Long, callback: (Result<OfferDto>) -> Unit) {
        launch {
            val result = runCatching {
                carSharingManager.offerRide(rideId)
            }.handleWithSnack()
            if (result.isSuccess) {
                refreshPassengers {  }
                // On success getOrNull yields the OfferDto returned by the manager, so myOffer
                // reflects it.
                mMyOffer.emit(result.getOrNull())
            }
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    fun updateOfferNote(rideId: Long, note: String, callback: (Result<OfferDto>) -> Unit) {
        launch {
            val result = runCatching {
                carSharingManager.updateOfferNote(rideId, note)
            }.handleWithSnack()
            if (result.isSuccess) {
                refreshPassengers {  }
                mMyOffer.emit(result.getOrNull())
            }
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    fun cancelRide(rideId: Long, callback: (Result<Unit>) -> Unit) {
        launch {
            val result = runCatching {
                carSharingManager.cancelRide(rideId)
            }.handleWithSnack()
            if (result.isSuccess) {
                refreshPassengers {  }
                // A cancelled ride leaves no current offer, so myOffer is cleared.
                mMyOffer.emit(null)
            }
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    // Refresh Flows

    fun refreshPassengers(callback: () -> Unit) {
        launch {
            runCatching {
                // If the fetch throws, nothing is emitted and the previous list stays in place.
                _passengers.emit(carSharingManager.getPassengers())
            }.handleWithSnack()
            // The callback runs even when the fetch failed. runCatching discards any exception the
            // callback throws, so it cannot fail this coroutine.
            withContext(Dispatchers.Main) { runCatching(callback) }
        }
    }

    fun refreshMyLocations(callback: () -> Unit) {
        launch {
            runCatching {
                _myLocations.emit(carSharingManager.getMyLocations())
            }.handleWithSnack()
            withContext(Dispatchers.Main) { runCatching(callback) }
        }
    }
}
