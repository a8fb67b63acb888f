/*
 * Points the selected location at the device's current position, keeping the zoom already chosen.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.google.android.libraries.maps.model.LatLng
import me.co.pririvex.udg.ui.car_sharing.model.LocationWrapper

class UseMyLocationAction(
    private val myLocationState: State<LatLng?>,
    private val locationState: MutableState<LocationWrapper>
) : () -> Unit {
    override fun invoke() {
        val myLocation: LatLng? = myLocationState.value
        // A null position leaves the state untouched.
        if (myLocation != null) {
            // Marking the source as User makes moveCameraToLocation move the camera, because it
            // returns early only for Map-sourced locations.
            locationState.value =
                LocationWrapper(
                    myLocation,
                    locationState.value.zoom,
                    LocationWrapper.Source.User
                )
        }
    }
}
