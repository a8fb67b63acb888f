/*
 * Shows a preview screen for the first of the user's drive request locations, reading that list
 * from the passed state on each recomposition.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import me.co.pririvex.udg.rest.dto.car_sharing.MyLocationDto
import me.co.pririvex.udg.view_model.CarSharingViewModel

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AnimatedVisibilityScope.DriveRequestPreview(
    myDriveRequestLocations: State<List<MyLocationDto>>,
    navHostController: NavHostController,
    carSharingUIState: CarSharingViewModel,
) {
    // An empty list gives null, so nothing is drawn until at least one location exists.
    val firstLocation = myDriveRequestLocations.value.firstOrNull()
    firstLocation?.let { dto ->
        PreviewMyLocationScreen(navHostController, carSharingUIState, dto)
    }
}
