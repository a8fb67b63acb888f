/*
 * Maps a clicked marker position back to a passenger and stores that passenger as the selection.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.libraries.maps.model.LatLng
import me.co.pririvex.udg.rest.dto.car_sharing.PassengerDto

private class PassengerPinClick(
    private val passengers: State<List<PassengerDto>>,
    private val selected: MutableState<PassengerDto?>
) : (LatLng) -> Unit {
    override fun invoke(location: LatLng) {
        // Matching uses exact LatLng equality; the first match wins, and no match sets the
        // selection to null.
        selected.value = passengers.value.find { it.coordinates.toLatLng() == location }
    }
}
