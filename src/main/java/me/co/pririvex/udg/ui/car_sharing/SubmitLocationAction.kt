/*
 * Submits a passenger's pickup location. When invoked with a time window and a note, it builds a
 * SubmitPassengersLocationDto from the stored name and LatLng and sends it through the view model.
 * The result is reported back through the shared MutableState flags for progress, success and
 * error.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState
import com.google.android.libraries.maps.model.LatLng
import java.time.LocalTime
import me.co.pririvex.udg.rest.dto.CoordinatesDto
import me.co.pririvex.udg.rest.dto.TimeFrameDto
import me.co.pririvex.udg.rest.dto.car_sharing.SubmitPassengersLocationDto
import me.co.pririvex.udg.util.readErrorMessage
import me.co.pririvex.udg.view_model.CarSharingViewModel

class SubmitLocationAction(
    private val carSharingViewModel: CarSharingViewModel,
    private val locationName: String?,
    private val location: LatLng,
    private val submitInProgress: MutableState<Boolean>,
    private val showSuccess: MutableState<Boolean>,
    private val errorMessage: MutableState<String>
) : (LocalTime, LocalTime, String) -> Unit {

    override fun invoke(from: LocalTime, to: LocalTime, note: String) {
        // Raised before the request and lowered only in the result callback.
        submitInProgress.value = true
        // A null locationName is sent as an empty string, and the latitude and longitude are
        // copied one by one from the LatLng.
        carSharingViewModel.submitPassengerLocation(
            SubmitPassengersLocationDto(
                location = locationName ?: "",
                note = note,
                coordinates = CoordinatesDto(
                    latitude = location.latitude,
                    longitude = location.longitude
                ),
                timeWindow = TimeFrameDto(
                    from = from,
                    to = to
                )
            )
        ) {
            // Cleared before branching so progress ends on both outcomes. Success sets
            // showSuccess, while failure stores the read message or a fixed fallback.
            submitInProgress.value = false
            if (it.isSuccess) {
                showSuccess.value = true
            } else {
                errorMessage.value = it.readErrorMessage() ?: "Nepoznata greška"
            }
        }
    }

}
