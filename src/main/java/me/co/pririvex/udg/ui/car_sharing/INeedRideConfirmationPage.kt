/*
 * Shows the screen where a passenger confirms or declines a ride after a driver has accepted their
 * pickup location. The stateful overload decodes a PassengerDto from a JSON navigation argument
 * and maps its fields into the stateless overload. It also wires the two buttons: accept calls the
 * view model's acceptRide with the offer id behind a progress overlay, then navigates up and shows
 * a toast on success, while reject only navigates up. The stateless overload lays out an
 * illustration, a heading, the location, the time window and an optional driver note, with both
 * buttons fixed in the scaffold's bottom bar.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import me.co.pririvex.udg.R
import me.co.pririvex.udg.rest.dto.car_sharing.PassengerDto
import me.co.pririvex.udg.ui.car_sharing.component.LocationIconLabel
import me.co.pririvex.udg.ui.car_sharing.component.ValueInfoLabel
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.ProgressWrapper
import me.co.pririvex.udg.ui.component.UdgButton
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.UdgColor
import me.co.pririvex.udg.ui.theme.getTextHeading
import me.co.pririvex.udg.ui.theme.getTextSecondary
import me.co.pririvex.udg.util.timeFormat
import me.co.pririvex.udg.util.toast
import me.co.pririvex.udg.view_model.CarSharingViewModel
import java.time.LocalTime

/**
 * The preview uses a window that crosses midnight (23:50 to 04:00); the layout only formats the
 * two times and assumes no ordering between them.
 */
@Preview("Needs Ride Confirmation Page")
@Composable
private fun PreviewINeedRideConfirmationPage() {
    PreviewSurface {
        INeedRideConfirmationPage(
            driverName = "Marko",
            locationName = "Robna kuca",
            waitingFrom = LocalTime.of(23, 50),
            waitingTo = LocalTime.of(4, 0),
            driverNote = "Call me when get in the car",
            onAccept = {},
            onReject = {},
        )
    }
}

/**
 * This is the stateful entry point; jsonData must be valid PassengerDto JSON, or decodeFromString
 * throws during composition.
 */
@Composable
fun INeedRideConfirmationPage(
    model: CarSharingViewModel = hiltViewModel(),
    navHostController: NavHostController,
    jsonData: String,
) {
    // Keyed on jsonData, so decoding runs once per distinct argument rather than on every
    // recomposition; a different string decodes again.
    val dto = remember(jsonData) { Json.decodeFromString<PassengerDto>(jsonData) }
    val context = LocalContext.current

    // Drives the ProgressWrapper overlay: it is set true before the request and cleared in the
    // callback whatever the result.
    var inProgress by remember { mutableStateOf(false) }

    ProgressWrapper(isLoading = inProgress) {
        // When offer is null, the driver name and note fall back to empty strings, the note block
        // below is hidden, and onAccept does nothing because the let body never runs.
        INeedRideConfirmationPage(
            driverName = dto.offer?.name ?: "",
            locationName = dto.location,
            waitingFrom = dto.timeWindow.from,
            waitingTo = dto.timeWindow.to,
            driverNote = dto.offer?.note ?: "",
            onAccept = {
                dto.offer
                    ?.let { offer ->
                        inProgress = true
                        // The callback clears inProgress for both outcomes; on failure the page
                        // stays open with no message, and only success leaves the screen.
                        model.acceptRide(rideId = offer.id) { result ->
                            inProgress = false
                            if (result.isSuccess) {
                                // On success the screen is popped from the back stack first, then
                                // a short confirmation toast is shown.
                                navHostController.navigateUp()
                                context.toast("Vožnja prihvaćena")
                            }
                        }
                    }
            },
            onReject = { navHostController.navigateUp() },
        )
    }
}

/**
 * This stateless overload takes plain values and callbacks, so it can be previewed without a view
 * model; it does not check that waitingFrom precedes waitingTo.
 */
@Composable
fun INeedRideConfirmationPage(
    driverName: String,
    locationName: String,
    waitingFrom: LocalTime,
    waitingTo: LocalTime,
    driverNote: String,
    onAccept: () -> Unit,
    onReject: () -> Unit,
) {
    // The buttons live in bottomBar so they stay pinned while the content scrolls inside the
    // padding that Scaffold supplies.
    Scaffold(
        bottomBar = {
            Column(modifier = Modifier.padding(16.dp)) {
                UdgButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                    onClick = onAccept,
                    text = "Prihvatite",
                )
                // Secondary colours set reject apart from accept; the disabled colours apply only
                // if UdgButton is disabled, and this call passes no enabled flag.
                UdgButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                    onClick = onReject,
                    text = "Odbijte",
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = UdgColor.buttonSecondary,
                        contentColor = Color.White,
                        disabledBackgroundColor = UdgColor.disabled,
                        disabledContentColor = UdgColor.disabled,
                    ),
                )
            }
        },
        content = { padding ->
            Box(modifier = Modifier.padding(padding)) {
                // verticalScroll combined with Arrangement.Center centres the content when it fits
                // and lets it scroll when taller, for example with a long driver note on a small
                // screen.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(R.drawable.il_car),
                        contentDescription = "drive confirmation",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, end = 20.dp, bottom = 25.dp),
                        contentScale = ContentScale.FillWidth,
                    )
                    // The name is interpolated directly, so a missing offer produces a heading
                    // that starts with the confirmation phrase and no name.
                    Text(
                        text = "$driverName je potvrdio vašu lokaciju:",
                        modifier = Modifier.padding(bottom = 20.dp),
                        color = MaterialTheme.colors.getTextHeading(),
                        fontSize = UDGTheme.dimens.sp20,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    ValueInfoLabel(
                        modifier = Modifier.padding(bottom = 10.dp),
                        label = "Lokacija:".uppercase(),
                    )
                    LocationIconLabel(location = locationName)
                    // Both times are passed, so InfoRow always draws the dash separator here; both
                    // are formatted with the shared timeFormat.
                    InfoRow(
                        value1 = waitingFrom.format(timeFormat),
                        value2 = waitingTo.format(timeFormat),
                    )
                    // isNotBlank hides this section for empty or whitespace-only notes, which
                    // covers the empty-string fallback used when the offer is missing.
                    if (driverNote.isNotBlank()) {
                        Spacer(modifier = Modifier.size(25.dp))
                        ValueInfoLabel(
                            label = "Napomena vozača:".uppercase(),
                        )
                        Text(
                            text = driverNote,
                            color = MaterialTheme.colors.getTextHeading(),
                            fontSize = UDGTheme.dimens.sp14,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        },
    )
}

/**
 * Renders value1, and when value2 is non-null adds a 20 by 1 dp line between two 10 dp spacers
 * followed by value2, giving a "from – to" row; with null only value1 appears.
 */
@Composable
private fun InfoRow(
    value1: String,
    value2: String? = null,
) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = value1,
                color = MaterialTheme.colors.getTextHeading(),
                fontSize = UDGTheme.dimens.sp18,
                fontWeight = FontWeight.SemiBold,
            )
            // value2 is a read-only parameter, so inside this let it is smart-cast to String and
            // can be passed straight to Text.
            value2?.let {
                Spacer(modifier = Modifier.size(10.dp))
                // A thin Box filled with the secondary text colour serves as the horizontal dash
                // between the two times.
                Box(
                    modifier = Modifier
                        .size(width = 20.dp, height = 1.dp)
                        .background(MaterialTheme.colors.getTextSecondary())
                )
                Spacer(modifier = Modifier.size(10.dp))
                Text(
                    text = value2,
                    color = MaterialTheme.colors.getTextHeading(),
                    fontSize = UDGTheme.dimens.sp18,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}
