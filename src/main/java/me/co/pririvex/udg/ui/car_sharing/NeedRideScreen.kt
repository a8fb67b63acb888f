/*
 * Lets a passenger pick a point on a map and publish it through CarSharingViewModel, and lets them
 * view or revoke a location they already published. NeedRideScreen draws NeedRideMapView and asks
 * the view model to refresh the user's published locations. NeedRideMapView keeps one
 * LocationWrapper state. Both the map's camera-idle callback and the find-me button write to it,
 * and a background collector looks up a name for each new value. The submit form, the revoke
 * action and the dialogs all report back through view-model callbacks that flip local Compose
 * state flags.
 */
package me.co.pririvex.udg.ui.car_sharing

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.android.libraries.maps.CameraUpdateFactory
import com.google.android.libraries.maps.MapView
import com.google.android.libraries.maps.model.BitmapDescriptorFactory
import com.google.android.libraries.maps.model.LatLng
import com.google.android.libraries.maps.model.MapStyleOptions
import com.google.android.libraries.maps.model.MarkerOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.co.pririvex.udg.R
import me.co.pririvex.udg.rest.dto.CoordinatesDto
import me.co.pririvex.udg.rest.dto.TimeFrameDto
import me.co.pririvex.udg.rest.dto.car_sharing.MyLocationDto
import me.co.pririvex.udg.rest.dto.car_sharing.SubmitPassengersLocationDto
import me.co.pririvex.udg.ui.car_sharing.component.NeedRideLocationForm
import me.co.pririvex.udg.ui.car_sharing.component.udgMapView
import me.co.pririvex.udg.ui.car_sharing.model.LocationWrapper
import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.ProgressWrapper
import me.co.pririvex.udg.ui.component.UdgButton
import me.co.pririvex.udg.ui.component.UdgDialogFailure
import me.co.pririvex.udg.ui.component.UdgDialogSuccess
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.getMapStyle
import me.co.pririvex.udg.ui.theme.getTextHeading
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.util.readErrorMessage
import me.co.pririvex.udg.view_model.CarSharingViewModel

@Composable
@ExperimentalPermissionsApi
fun NeedRideScreen(
    navHostController: NavHostController,
    model: CarSharingViewModel = hiltViewModel()
) {
    NeedRideMapView(navHostController, model)
    // With a constant key, the effect runs only when the screen enters composition, not on each
    // recomposition. The empty callback means a failed refresh is not shown here.
    LaunchedEffect(key1 = null) {
        model.refreshMyLocations { }
    }
}

/**
 * Shows one published location with a back action and a revoke action. The revoke request puts a
 * progress overlay over the preview until it calls back.
 */
@Composable
@ExperimentalPermissionsApi
fun PreviewMyLocationScreen(
    navHostController: NavHostController,
    model: CarSharingViewModel = hiltViewModel(),
    location: MyLocationDto
) {
    var inProgress by remember { mutableStateOf(false) }
    // A blank value means no dialog. Any non-blank text opens the failure dialog below.
    var errorMessage by remember { mutableStateOf("") }

    Box(modifier = Modifier.fillMaxSize()) {
        ProgressWrapper(isLoading = inProgress) {
            MyLocationPreview(
                location,
                { navHostController.navigateUp() },
                {
                    // Held true until revokePassengerLocation calls back. A success leaves no
                    // error to show.
                    inProgress = true
                    model.revokePassengerLocation(location.id) {
                        inProgress = false
                        if (it.isFailure) {
                            // If the result carries no readable message, a fixed fallback text is
                            // used, so a failure never leaves the string blank and hidden.
                            errorMessage = it.readErrorMessage() ?: "Nepoznata greška"
                        }
                    }
                }
            )
        }

        // The dialog is visible while errorMessage is non-blank. OK resets it to empty, which
        // hides the dialog again.
        UdgDialogFailure(
            show = errorMessage.isNotBlank(),
            title = "Greška",
            message = errorMessage,
            buttonText = "U redu",
            onOk = {
                errorMessage = ""
            }
        )
    }
}

@Composable
@ExperimentalPermissionsApi
private fun NeedRideMapView(
    controller: NavHostController,
    model: CarSharingViewModel
) {
    // These fixed coordinates are the fallback point. They are used as the argument to the
    // current-location state and whenever that state holds null.
    val novipazar = LatLng(42.440314, 19.257976)

    var formOpened by remember { mutableStateOf(false) }
    var locationName by remember { mutableStateOf<String?>(null) }

    val currentLocation = model.currentLocationFlow.lifecycleFlowToState(novipazar)
    val myDriveRequestLocations = model.myLocations.lifecycleFlowToState(listOf())

    // remember reads currentLocation only on the first composition. Later location updates do not
    // move the marker until the user presses find-me. Both paths use zoom 13 and tag the wrapper
    // as Source.User to tell it apart from map-driven updates.
    var location by remember {
        mutableStateOf(
            LocationWrapper(
                location = currentLocation.value ?: novipazar,
                zoom = 13f,
                source = LocationWrapper.Source.User
            )
        )
    }

    Surface(
        color = MaterialTheme.colors.background
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Each time the camera settles, MyMapView hands back a new wrapper, which replaces
            // location and drives the name lookup below.
            MyMapView(location, { location = it }, onMapLoaded = { })

            // If no current location is known yet, the find-me click does nothing.
            PermissionOverlay(
                onFindMeClick = {
                    currentLocation.value?.let {
                        location = LocationWrapper(
                            location = it,
                            zoom = 13f,
                            source = LocationWrapper.Source.User
                        )
                    }
                }
            )

            MapOverlayUI(
                onBack = { controller.navigateUp() },
                onMarkLocation = {
                    formOpened = true
                },
                markedLocation = location.location,
                markedLocationName = locationName
            )

            // The preview of the user's drive requests appears only while the refreshed list is
            // non-empty.
            AnimatedVisibility(myDriveRequestLocations.value.isNotEmpty()) {
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                ) {

                }
                DriveRequestPreview(myDriveRequestLocations, controller, model)
            }

            // Both closing and completing set formOpened to false. So pressing OK on the success
            // dialog also removes the form.
            AnimatedVisibility(formOpened) {
                SubmitFormWrapper(
                    model = model,
                    locationName = locationName,
                    location = location.location,
                    onCloseForm = {
                        formOpened = false
                    },
                    onComplete = {
                        formOpened = false
                    }
                )
            }
        }
    }

    // This runs once for the composition, on the IO dispatcher. snapshotFlow emits whenever the
    // location state changes. collectLatest cancels a pending name lookup when a newer location
    // arrives, so a slow reply for an old point cannot overwrite the name of the current one.
    LaunchedEffect(key1 = null) {
        launch(Dispatchers.IO) {
            // Keep the displayed name in sync with the marked location
            snapshotFlow { location }.collectLatest {
                // Clearing the name first makes the overlay fall back to raw coordinates while the
                // lookup is still in progress.
                locationName = null
                // first() takes only the first value of the name flow, then waits for the next
                // location.
                locationName = model.getLocationName(it.location).first()
            }
        }
    }
}

/**
 * Wraps NeedRideLocationForm with submission state, a progress overlay, and success and failure
 * dialogs. The caller's callbacks close the form on back or after success.
 */
@Composable
@ExperimentalPermissionsApi
internal fun SubmitFormWrapper(
    model: CarSharingViewModel,
    locationName: String?,
    location: LatLng?,
    onCloseForm: () -> Unit,
    onComplete: () -> Unit
) {
    var submitInProgress by remember { mutableStateOf(false) }
    var showSuccess by remember { mutableStateOf(false) }
    // This follows the same rule as the preview screen: the failure dialog is shown exactly when
    // this string is non-blank.
    var errorMessage by remember { mutableStateOf("") }

    Box(modifier = Modifier.fillMaxSize()) {
        ProgressWrapper(isLoading = submitInProgress) {
            NeedRideLocationForm(
                locationName = locationName ?: "Nije poznato",
                onBack = onCloseForm,
                onSubmit = { from, to, note ->
                    if (location != null) {
                        submitInProgress = true
                        // The callback receives the result; a failure's message goes to the
                        // failure dialog.
                        model.submitPassengerLocation(
                            SubmitPassengersLocationDto(locationName ?: "", note, CoordinatesDto(location.latitude, location.longitude), TimeFrameDto(from, to))
                        ) {
                            submitInProgress = false
                            if (it.isFailure) {
                                errorMessage = it.readErrorMessage() ?: "Nepoznata greška"
                            } else {
                                showSuccess = true
                            }
                        }
                    } else {
                        errorMessage = "Nije moguće pronaći Vasu lokaciju"
                    }
                }
            )
        }

        // OK hides this dialog and then calls onComplete. In NeedRideMapView that closes the form.
        UdgDialogSuccess(
            show = showSuccess,
            title = "Car Sharing",
            message = "Uspješno ste objavili Vašu lokaciju",
            buttonText = "U redu",
            onOk = {
                showSuccess = false
                onComplete()
            }
        )

        UdgDialogFailure(
            show = errorMessage.isNotBlank(),
            title = "Greška",
            message = errorMessage,
            buttonText = "U redu",
            onOk = {
                errorMessage = ""
            }
        )
    }
}

/**
 * Asks for fine location permission. While permission is denied, the button launches the system
 * request. Once it is granted, the same spot instead calls onFindMeClick to recentre on the user.
 */
@Composable
@ExperimentalPermissionsApi
private fun PermissionOverlay(
    onFindMeClick: () -> Unit
) {
    val locationPermission = rememberPermissionState(permission = Manifest.permission.ACCESS_FINE_LOCATION)

    // Recomposition follows the permission state. When the request is answered, the status changes
    // and the Granted branch replaces the Denied one.
    when (locationPermission.status) {
        is PermissionStatus.Denied -> {
            Row(
                Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weighted spacer takes all the free width, which pushes the button to the top
                // end of the screen.
                Spacer(Modifier.weight(1f))

                TextButton(
                    onClick = {
                        locationPermission.launchPermissionRequest()
                    }
                ) {
                    Text("")
                }
            }
        }
        PermissionStatus.Granted -> {
            Row(
                Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Same layout as the denied branch, so the button stays in the same place after
                // permission changes.
                Spacer(Modifier.weight(1f))

                TextButton(
                    onClick = onFindMeClick
                ) {
                    Text("")
                }
            }
        }
    }
}

/**
 * Draws the header, the title, the marked-location label and the button over the map. It also
 * draws a pin fixed at the centre of the screen. The map fills the same box, so the pin sits on
 * the camera target that MyMapView reports.
 */
@Composable
@ExperimentalPermissionsApi
private fun MapOverlayUI(
    onBack: () -> Unit,
    onMarkLocation: () -> Unit,
    markedLocation: LatLng?,
    markedLocationName: String?
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            NavHeader(
                title = "Nazad",
                onBack = onBack,
            )

            Column(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 20.dp, vertical = 40.dp)
            ) {
                Text(
                    text = "Označite lokaciju",
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.secondary,
                    fontSize = UDGTheme.dimens.sp18,
                    fontWeight = FontWeight.ExtraBold,
                    textAlign = TextAlign.Center
                )


                // The label and button stay hidden while no location is marked.
                AnimatedVisibility(markedLocation != null) {
                    Column {
                        // The lookup name is used first. Without a name the raw coordinates are
                        // shown; for example, 42.44 and 19.25 show as "42.44,19.25". The last
                        // fallback only applies if the location is null, and the
                        // AnimatedVisibility above hides the content in that case.
                        Text(
                            text = markedLocationName ?: markedLocation?.let { "${it.latitude},${it.longitude}" } ?: "Nije poznato",
                            modifier = Modifier.fillMaxWidth(),
                            color = getTextHeading(MaterialTheme.colors),
                            fontSize = UDGTheme.dimens.sp13,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )

                        // The weighted spacer pushes the button to the bottom of the padded
                        // column.
                        Spacer(modifier = Modifier.weight(1f))

                        UdgButton(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = onMarkLocation
                        ) {

                            Text(
                                text = "",
                                color = UDGTheme.colors.onPrimary
                            )
                        }
                    }
                }
            }
        }

        // The pin is centred in the Box, not placed as a map marker, so it stays still while the
        // map pans underneath it.
        Icon(
            painter = painterResource(id = R.drawable.select_location_pin),
            contentDescription = "My location",
            modifier = Modifier.size(40.dp),
            tint = MaterialTheme.colors.secondary
        )
    }
}

/**
 * Hosts a MapView inside Compose. The factory sets the style and the camera-idle listener once.
 * The update block moves the camera to the wrapper each time it runs.
 */
@Composable
private fun MyMapView(
    wrapper: LocationWrapper,
    onUpdateLocation: (LocationWrapper) -> Unit,
    onMapLoaded: (MapView) -> Unit = {}
) {
    // Work launched in this scope is tied to the composable. It posts getMapAsync calls on the
    // main thread.
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val view = udgMapView()
    val mapStyle = getMapStyle(MaterialTheme.colors)

    AndroidView(
        factory = {
            coroutineScope.launch(Dispatchers.Main) {
                // The style comes from the theme colours, read once when the view is created.
                view.getMapAsync { map ->
                    map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, mapStyle))
                    // Fires after each pan or zoom comes to rest. It reports the camera's centre
                    // and zoom, tagged as Source.Map so they can be told apart from user-set
                    // positions.
                    map.setOnCameraIdleListener {
                        onUpdateLocation(
                            LocationWrapper(
                                location = map.cameraPosition.target,
                                zoom = map.cameraPosition.zoom,
                                source = LocationWrapper.Source.Map
                            )
                        )
                    }
                    onMapLoaded(view)
                }
            }
            view
        },
        modifier = Modifier.fillMaxSize(),
        update = { mapView ->
            coroutineScope.launch(Dispatchers.Main) {
                // Moves the camera without animation to the wrapper's location and zoom, so a
                // find-me press or the first composition repositions the map.
                mapView.getMapAsync { map ->
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(wrapper.location, wrapper.zoom))
                }
            }
        }
    )
}

/**
 * Rasterises a drawable resource into a bitmap at the drawable's intrinsic size and uses it as the
 * marker icon. If the drawable cannot be loaded, run is skipped and null is passed on to icon.
 */
fun MarkerOptions.icon(context: Context, vectorDrawable: Int): MarkerOptions =
    icon(ContextCompat.getDrawable(context, vectorDrawable)?.run {
        // A drawable draws only inside its bounds. Without this call the bitmap would stay empty.
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        // ARGB_8888 keeps the alpha channel, so areas of the drawable that are transparent stay
        // transparent on the map.
        val bm = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
        draw(Canvas(bm))
        BitmapDescriptorFactory.fromBitmap(bm)
    })
