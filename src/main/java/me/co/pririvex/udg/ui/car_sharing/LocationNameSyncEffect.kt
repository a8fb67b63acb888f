/*
 * Keeps a location name in step with the chosen map location: each LocationWrapper change, once
 * changes pause for 400 ms, is looked up through the view model and written into locationName.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import me.co.pririvex.udg.ui.car_sharing.model.LocationWrapper
import me.co.pririvex.udg.view_model.CarSharingViewModel

class LocationNameSyncEffect(
    private val locationWrapper: MutableState<LocationWrapper>,
    private val carSharingUIState: CarSharingViewModel,
    private val locationName: MutableState<String?>
) {

    suspend operator fun CoroutineScope.invoke() {
        // snapshotFlow emits on each state change, and flatMapLatest cancels an older lookup once
        // a newer location arrives, so a stale name never overwrites a newer one.
        snapshotFlow {
            locationWrapper.value
        }
            .filterNotNull()
            .debounce(400)
            .flatMapLatest { carSharingUIState.getLocationName(it.location) }
            .collect {
                locationName.value = it
            }
    }
}
