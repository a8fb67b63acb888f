/*
 * Composable content shown inside an AnimatedVisibilityScope: it renders SubmitFormWrapper with
 * the current location name and map position, plus a hide action and a refresh action, both built
 * on formOpened. Reading the state values here makes the content recompose when they change.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import me.co.pririvex.udg.ui.car_sharing.model.LocationWrapper
import me.co.pririvex.udg.view_model.CarSharingViewModel

class SubmitFormAnimatedContent(
    private val carSharingUIState: CarSharingViewModel,
    private val formOpened: MutableState<Boolean>,
    private val locationName: MutableState<String>,
    private val locationWrapper: MutableState<LocationWrapper>,
) {

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        // remember keyed on formOpened keeps one HideFormAction across recompositions, while
        // RefreshMyLocationsAction is created anew on each recomposition.
        SubmitFormWrapper(
            carSharingUIState,
            locationName.value,
            locationWrapper.value.location,
            remember(formOpened) { HideFormAction(formOpened) },
            RefreshMyLocationsAction(carSharingUIState, formOpened)
        )
    }
}
