/*
 * Shows one posted car-sharing location as a read-only screen, with a button that hands removal
 * back to the caller. MyLocationPreview keeps no state of its own except the scroll position. All
 * shown data comes from the MyLocationDto argument, and both user actions go out through
 * callbacks, so the screen never changes the DTO itself. The content runs top to bottom: a header,
 * a heading, the location label, the from and to times, the note, and then the remove button. A
 * preview entry point renders it inside PreviewSurface with a fixed mock DTO and no-op callbacks.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.time.LocalTime
import java.util.Locale
import me.co.pririvex.udg.R
import me.co.pririvex.udg.model.OfferState
import me.co.pririvex.udg.rest.dto.CoordinatesDto
import me.co.pririvex.udg.rest.dto.TimeFrameDto
import me.co.pririvex.udg.rest.dto.car_sharing.MyLocationDto
import me.co.pririvex.udg.ui.car_sharing.component.LocationIconLabel
import me.co.pririvex.udg.ui.car_sharing.component.ValueInfoLabel
import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.UdgButton
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.UdgColor
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.ui.theme.udgDefault
import me.co.pririvex.udg.util.timeFormat

@Preview
@Composable
fun PreviewMyLocationPreview() {
    PreviewSurface {
        // The trailing empty lambda is onRemoveLocation, so pressing the button in the preview
        // does nothing, just like the back action.
        MyLocationPreview(myLocation = myLocationMock(), onBack = {}
        ) {}
    }
}

/**
 * Renders one location. onBack is wired only to the header, and onRemoveLocation only to the
 * bottom button. The caller must update or leave the screen after these callbacks, because nothing
 * here reacts to them.
 */
@Composable
fun MyLocationPreview(myLocation: MyLocationDto, onBack: () -> Unit, onRemoveLocation: () -> Unit) {
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        // The whole body scrolls, button included. A tall note therefore pushes the remove button
        // further down instead of clipping it.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            NavHeader(title = "Nazad", onBack = onBack)
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                Text(
                    text = "Unesite podatke o lokaciji:",
                    color = MaterialTheme.colors.textHeading,
                    fontSize = UDGTheme.dimens.sp34,
                    fontWeight = FontWeight.Bold
                )
                Column {
                    // The label text is upper-cased with Locale.ROOT, so the result does not
                    // depend on the device's language settings.
                    ValueInfoLabel(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                        label = "Lokacija:"
                            .uppercase(Locale.ROOT)
                    )
                    // Only the location field of the DTO reaches this label. The coordinates and
                    // other fields of the DTO are not shown anywhere on this screen.
                    LocationIconLabel(location = myLocation.location)
                }
                // The field is read-only, and its onValueChange ignores input. The shown text is
                // re-read from timeWindow.from on every recomposition. In the mock,
                // LocalTime.of(8, 0) is shown as whatever timeFormat produces for that time.
                TextField(
                    modifier = Modifier.fillMaxWidth(),
                    label = {
                        Text(text = stringResource(id = R.string.time_from))
                    },
                    value = myLocation.timeWindow.from.format(timeFormat) ?: "",
                    onValueChange = {},
                    colors = TextFieldDefaults.udgDefault,
                    readOnly = true,
                )

                // This mirrors the from field, using timeWindow.to. In the mock that is
                // LocalTime.of(8, 30), so both ends of the window appear in the same format.
                TextField(
                    modifier = Modifier.fillMaxWidth(),
                    label = {
                        Text(text = stringResource(id = R.string.time_to))
                    },
                    value = myLocation.timeWindow.to.format(timeFormat) ?: "",
                    onValueChange = {},
                    colors = TextFieldDefaults.udgDefault,
                    readOnly = true,
                )

                // A null note is shown as an empty field. The fixed 150 dp height with singleLine
                // false lets a long note wrap inside the box. The keyboard options only take
                // effect if readOnly is turned off.
                TextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(150.dp),
                    label = { Text(text = stringResource(id = R.string.note)) },
                    value = myLocation.note ?: "",
                    onValueChange = {},
                    colors = TextFieldDefaults.udgDefault,
                    singleLine = false,
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Sentences,
                        keyboardType = KeyboardType.Text
                    ),
                    readOnly = true,
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // The button uses the surface color as its background, with a 2 dp border in the
            // secondary color. Its click goes straight to onRemoveLocation, so any confirmation
            // step must happen in the caller.
            UdgButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                onClick = onRemoveLocation,
                text = "Obriši lokaciju",
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.surface,
                    contentColor = MaterialTheme.colors.textHeading,
                    disabledBackgroundColor = UdgColor.disabled,
                    disabledContentColor = UdgColor.disabled
                ), border = BorderStroke(
                    2.dp, MaterialTheme.colors.secondary
                )
            )
        }
    }
}

/**
 * A posted location without offers, for the preview.
 */
private fun myLocationMock() = MyLocationDto(
    1, "Lotus", "Ana Test", emptyList(), "Dolazite parkingom", OfferState.PENDING,
    CoordinatesDto(42.440314, 19.257976), TimeFrameDto(LocalTime.of(8, 0), LocalTime.of(8, 30))
)
