/*
 * Shows a full-screen map of passengers from CarSharingViewModel, with a refresh button, a
 * location-permission button and a passenger detail overlay. Passengers flow from the model into
 * MapView, which places them as markers on a udgMapView. A click on a map location picks the
 * passenger at those exact coordinates, and that selection opens PassengerInfoViewWrapper on top
 * of the map. Camera state is held here: the map reports camera moves back through
 * onUpdateCameraLocation, and the "my location" button sets it directly.
 */
package me.co.pririvex.udg.ui.car_sharing

import android.Manifest
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.android.libraries.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.co.pririvex.udg.rest.dto.car_sharing.PassengerDto
import me.co.pririvex.udg.ui.car_sharing.component.OfferNoteDialog
import me.co.pririvex.udg.ui.car_sharing.component.udgMapView
import me.co.pririvex.udg.ui.car_sharing.model.LocationWrapper
import me.co.pririvex.udg.ui.component.ProgressWrapper
import me.co.pririvex.udg.ui.component.UdgDialogFailure
import me.co.pririvex.udg.ui.theme.getMapStyle
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.view_model.CarSharingViewModel

/**
 * Stacks, in one Box, the map under a loading wrapper, a refresh strip, a permission-dependent
 * button row and, last and therefore on top, the selected-passenger overlay.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun IDriveScreen(
    model: CarSharingViewModel = hiltViewModel()
) {
    // Starts as an empty list, so the map shows no markers until the model's passenger flow emits.
    val passengers by model.passengers.lifecycleFlowToState(emptyList())
    // Camera position used until the user's own location is known
    val defaultLocation = remember { mutableStateOf(LatLng(42.440314, 19.257976)) }
    val permissionState = rememberPermissionState(
        permission = Manifest.permission.ACCESS_FINE_LOCATION
    )

    // Null means no overlay is shown. A map click sets it and the overlay's onBack clears it.
    var currentlySelectedPassenger: PassengerDto? by remember { mutableStateOf(null) }
    val myLocation by model.currentLocationFlow.lifecycleFlowToState(null)
    var loading by remember { mutableStateOf(false) }
    // remember evaluates this only once. If myLocation is still null on first composition, the
    // camera starts at defaultLocation at zoom 13. Later location updates do not move it; only the
    // recenter button or map-reported moves do.
    var cameraLocation by remember { mutableStateOf(LocationWrapper(location = myLocation ?: defaultLocation.value, zoom = 13f, source = LocationWrapper.Source.User)) }

    // loading is set before the request and cleared only in the callback given to
    // refreshPassengers. The spinner therefore covers the map for the whole request, on first load
    // and on manual refresh alike.
    val refreshPassengerLocations = {
        loading = true
        model.refreshPassengers { loading = false }
    }
    // The constant key null makes this run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(null) {
        refreshPassengerLocations()
    }

    Box(modifier = Modifier.fillMaxSize()) {
        ProgressWrapper(isLoading = loading) {
            MapView(
                passengers = passengers,
                onLocationClick = { location ->
                    currentlySelectedPassenger = passengers.firstOrNull { it.coordinates.toLatLng() == location }
                },
                myLocation = myLocation,
                cameraLocation = cameraLocation,
                onUpdateCameraLocation = { cameraLocation = it }
            )
        }

        // A 160dp strip across the top with the refresh button centred in it.
        Box(
            Modifier
                .fillMaxWidth()
                .height(160.dp), contentAlignment = Alignment.Center) {
            IconButton(onClick = { refreshPassengerLocations() }) {
                Icon(
                    imageVector = Icons.Filled.Refresh,
                    contentDescription = "Osveži lokacije putnika"
                )
            }
        }

        // Granted shows the recenter button. Every Denied variant, whether or not a rationale
        // should be shown, shows the request button instead.
        when (permissionState.status) {
            PermissionStatus.Granted -> {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    // Does nothing while myLocation is null. Otherwise it keeps the current zoom
                    // and swaps in a new LocationWrapper, which recomposes MapView with the new
                    // camera target.
                    TextButton(onClick = {
                        myLocation?.let {
                            cameraLocation = LocationWrapper(
                                location = it,
                                zoom = cameraLocation.zoom,
                                source = LocationWrapper.Source.User
                            )
                        }
                    }) {
                        Text("Pomeri mapu na moju lokaciju", color = MaterialTheme.colors.primary)
                    }
                }
            }
            is PermissionStatus.Denied -> {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    TextButton(onClick = {
                        permissionState.launchPermissionRequest()
                    }) {
                        Text("Omogući pristup lokaciji za plavu tačkicu i praćenje", color = MaterialTheme.colors.primary)
                    }
                }
            }
        }

        // The inner let is needed because the state is nullable even when visible is true.
        AnimatedVisibility(visible = currentlySelectedPassenger != null) {
            currentlySelectedPassenger?.let { passenger ->
                PassengerInfoViewWrapper(
                    model = model,
                    passenger = passenger,
                    onBack = {
                        currentlySelectedPassenger = null
                    }
                )
            }
        }
    }
}

/**
 * A full-screen overlay for one passenger. It owns the progress, note-dialog and error state and
 * passes them as MutableState objects, not values, so PassengerInfoViewContent and
 * NoteSubmitHandler can both read and change them. Both are called as factories whose returned
 * function is invoked at once.
 */
@Composable
private fun PassengerInfoViewWrapper(
    model: CarSharingViewModel,
    passenger: PassengerDto,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val inProgress = remember { mutableStateOf(false) }
    val showSuccessDialog = remember { mutableStateOf(false) }
    // The empty string means no error. The failure dialog shows for any non-blank text.
    val errorMessage = remember { mutableStateOf("") }
    // Passed on as a State, so NoteSubmitHandler reads the offer current at submit time.
    val myOffer = model.myOffer.lifecycleFlowToState(null)

    // Starts refreshMyLocations and calls onBack straight away, without waiting for the refresh
    // callback, so the overlay closes while the refresh is still running.
    val onSuccess = {
        inProgress.value = true
        model.refreshMyLocations {
            inProgress.value = false
        }
        onBack()
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            ProgressWrapper(isLoading = inProgress.value) {
                PassengerInfoViewContent(
                    passenger,
                    onBack,
                    model,
                    inProgress,
                    showSuccessDialog,
                    errorMessage,
                    context,
                    onSuccess
                )()
            }

            // Submitting a note goes through NoteSubmitHandler with the current offer, and on
            // success reuses the same refresh-and-close path as onSuccess.
            OfferNoteDialog(
                isVisible = showSuccessDialog.value,
                onSubmit = { note ->
                    NoteSubmitHandler(
                        onSuccess,
                        myOffer,
                        model,
                        inProgress,
                        errorMessage
                    )(note)

                }
            )

            // Clearing the message on OK makes it blank again, which hides the dialog.
            UdgDialogFailure(
                show = errorMessage.value.isNotBlank(),
                title = "Greška",
                message = errorMessage.value,
                buttonText = "U redu",
                onOk = { errorMessage.value = "" })
        }
    }
}

/**
 * Hosts the udgMapView in an AndroidView and forwards marker clicks and camera moves to the
 * callbacks it is given.
 */
@Composable
private fun MapView(
    passengers: List<PassengerDto>,
    onLocationClick: (LatLng) -> Unit,
    myLocation: LatLng?,
    cameraLocation: LocationWrapper,
    onUpdateCameraLocation: (LocationWrapper) -> Unit
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val view = udgMapView()
    val mapStyle = getMapStyle(MaterialTheme.colors)
    // factory creates the view once and starts its configuration. update runs after that and again
    // when MapView recomposes with new passengers, location or camera, placing the markers each
    // time.
    AndroidView(
        factory = {
            scope.launch(Dispatchers.Main) {
                view.configureMap(context, mapStyle, onLocationClick, onUpdateCameraLocation)
            }
            view
        },
        modifier = Modifier.fillMaxSize(),
        update = { mapView ->
            scope.launch(Dispatchers.Main) {
                mapView.placeMapMarkers(passengers, myLocation, cameraLocation, context)
            }
        }
    )
}
