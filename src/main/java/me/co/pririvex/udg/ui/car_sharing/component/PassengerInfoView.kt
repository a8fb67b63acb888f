/*
 * Renders the car-sharing screen for one passenger request, plus a dialog for adding a note once a
 * ride is confirmed. PassengerInfoView lays out the location, passenger name, waiting window and
 * note from a PassengerDto. It picks its action area from the model's offer and state, and reports
 * each user choice only through the callbacks it receives. InfoRow is the label-over-value block
 * used for each detail. OfferNoteDialog keeps its own text state and passes the final note, or an
 * empty string, to onSubmit. The composables share no state; the caller owns navigation, dialog
 * visibility and any request made in response to a callback.
 */
package me.co.pririvex.udg.ui.car_sharing.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.android.libraries.maps.model.LatLng

import java.time.LocalTime
import java.time.format.DateTimeFormatter

import me.co.pririvex.udg.R
import me.co.pririvex.udg.model.OfferState
import me.co.pririvex.udg.rest.dto.CoordinatesDto
import me.co.pririvex.udg.rest.dto.TimeFrameDto
import me.co.pririvex.udg.rest.dto.car_sharing.PassengerDto
import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.UdgButton
import me.co.pririvex.udg.ui.component.UdgDialog
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.UdgColor
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.ui.theme.textSecondary

/**
 * Builds a sample passenger whose waiting window runs from the current time to 15 minutes later,
 * so the formatted "Od"/"Do" times change with each render.
 */
@Composable
private fun PreviewPassengerInfoView() {
    PreviewSurface {
        PassengerInfoView(
            model = PassengerDto(
                id = 1,
                location = "Lotus",
                name = "Ana Test",
                note = "Dolazite parkingom",
                state = OfferState.PENDING,
                coordinates = CoordinatesDto(44.30138866698536, 17.227735635857286),
                timeWindow = TimeFrameDto(LocalTime.now(), LocalTime.now().plusMinutes(15))
            ),
            onBack = {}
        )
    }
}

/**
 * Draws the passenger details and the action area but holds no state of its own. Every action is
 * forwarded to the caller through onBack, onConfirm, onNavigate or onCancel, and each callback
 * defaults to a no-op. What the screen shows after an action depends entirely on the PassengerDto
 * the caller passes back in.
 */
@Composable
fun PassengerInfoView(
    model: PassengerDto,
    onBack: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onNavigate: (LatLng) -> Unit = {},
    onCancel: (Long) -> Unit = {}
) {
    // Routes the system back gesture to the same onBack as the header arrow, so both ways of
    // leaving call the caller's handler exactly once per press.
    BackHandler(onBack = onBack)

    Surface(
        color = MaterialTheme.colors.background
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            NavHeader(title = "Nazad", onBack = onBack)

            // The content scrolls vertically, so long notes or small screens do not clip the
            // buttons. SpaceBetween separates the details column from the action column below it.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.SpaceBetween
            ) {

                // The details column is weighted while the action column is not, and its children
                // are spaced 20dp apart and centred vertically within the space it gets.
                Column(
                    verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.il_pin),
                        contentDescription = null,
                        modifier = Modifier
                            .size(110.dp)
                            .padding(horizontal = 20.dp),
                        contentScale = ContentScale.Fit
                    )

                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = "Lokacija:",
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colors.textSecondary,
                            fontSize = UDGTheme.dimens.sp18,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )

                        LocationIconLabel(
                            location = model.location,
                            textColor = MaterialTheme.colors.textHeading
                        )
                    }

                    InfoRow(
                        label = "Kolega/koleginica:",
                        value1 = model.name
                    )

                    // Both ends of the window use the 24-hour "HH:mm" pattern. For example, a
                    // window from 9:05 to 9:20 renders as "Od 09:05" and "Do 09:20", joined by the
                    // dash that InfoRow draws when value2 is given.
                    InfoRow(
                        label = "Vrijeme čekanja:",
                        value1 = "Od ${
                            model.timeWindow.from
                                .format(DateTimeFormatter.ofPattern("HH:mm"))
                        }",
                        value2 = "Do ${
                            model.timeWindow.to
                                .format(DateTimeFormatter.ofPattern("HH:mm"))
                        }"
                    )

                    // A null note becomes an empty string, so the note label is still shown with
                    // an empty value rather than the row being dropped.
                    InfoRow(
                        label = "Napomena:",
                        value1 = model.note ?: ""
                    )
                }

                Column(horizontalAlignment = Alignment.End) {
                    // The action area has three outcomes. With no offer, only the confirm button
                    // is shown. With an offer in PENDING state, a waiting message replaces
                    // navigation. With an offer in any other state, the navigation button is
                    // shown. A cancel button follows in both offer cases.
                    if (model.offer == null) {
                        UdgButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = "Potvrdite vožnju",
                            onClick = onConfirm
                        )
                    } else {
                        // The pending check is made on the passenger's state, not on the offer
                        // object, and it is reached only when an offer exists.
                        if (model.state == OfferState.PENDING) {
                            Text(
                                text = "Čeka se odobrenje",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 16.dp, horizontal = 30.dp),
                                color = MaterialTheme.colors.secondary,
                                fontSize = UDGTheme.dimens.sp20,
                                textAlign = TextAlign.Center
                            )
                        } else {
                            // The passenger's stored coordinates are converted with toLatLng only
                            // when the button is clicked, and the result is handed to onNavigate.
                            UdgButton(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = 10.dp),
                                text = "Otvorite navigaciju",
                                onClick = { onNavigate(model.coordinates.toLatLng()) }
                            )
                        }

                        // Cancelling passes the offer's id, not the passenger id, so the caller
                        // receives the identifier of the offer to withdraw.
                        UdgButton(
                            modifier = Modifier.fillMaxWidth(),
                            border = BorderStroke(2.dp, MaterialTheme.colors.secondary),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = MaterialTheme.colors.surface,
                                contentColor = MaterialTheme.colors.textHeading,
                                disabledBackgroundColor = UdgColor.disabled,
                                disabledContentColor = UdgColor.disabled
                            ),
                            text = "Poništite vožnju",
                            onClick = { onCancel(model.offer.id) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Stacks a secondary-coloured label above one or two semibold values. value2 is optional; when it
 * is null, only value1 is drawn and no separator is added.
 */
@Composable
private fun InfoRow(
    label: String,
    value1: String,
    value2: String? = null
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = label,
            color = MaterialTheme.colors.textSecondary,
            fontSize = UDGTheme.dimens.sp18,
            fontWeight = FontWeight.Normal
        )

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = value1,
                color = MaterialTheme.colors.textHeading,
                fontSize = UDGTheme.dimens.sp14,
                fontWeight = FontWeight.SemiBold
            )

            // With a second value, a 20×1dp white bar with 10dp of space on each side is drawn
            // between the two texts, acting as a range dash such as "Od 09:05 — Do 09:20".
            if (value2 != null) {
                Spacer(modifier = Modifier.size(10.dp))
                Box(
                    modifier = Modifier
                        .size(20.dp, 1.dp)
                        .background(Color.White)
                )
                Spacer(modifier = Modifier.size(10.dp))

                Text(
                    text = value2,
                    color = MaterialTheme.colors.textHeading,
                    fontSize = UDGTheme.dimens.sp14,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewNoteDialog() {
    PreviewSurface {
        // Renders the dialog forced visible, with a submit handler that ignores the note.
        OfferNoteDialog(true, {})
    }
}

/**
 * Collects an optional note through a text field and two buttons. Every path out of the dialog
 * goes through onSubmit, and the dialog never hides itself, so the caller must turn isVisible off
 * after handling the note.
 */
@Composable
fun OfferNoteDialog(
    isVisible: Boolean,
    onSubmit: (String) -> Unit
) {
    // The note lives in remember state inside this composable, so it survives recomposition and is
    // not cleared by submitting. It is reset only if the dialog leaves the composition.
    var note by remember { mutableStateOf("") }

    UdgDialog(isVisible = isVisible) {
        Text(
            text = "Car Sharing",
            fontSize = UDGTheme.dimens.sp18,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colors.textHeading,
            textAlign = TextAlign.Center
        )

        Text(
            text = "Uspješno ste potvrdili vožnju. " +
                    "Ako želite pošaljite neku napomenu:",
            fontSize = UDGTheme.dimens.sp16,
            color = MaterialTheme.colors.textHeading,
            textAlign = TextAlign.Center
        )

        // A fixed 120dp multi-line field with no underline indicators. The keyboard's Go action
        // submits the current text directly, without the isNotBlank check that the send button
        // applies, so a blank note can reach onSubmit this way.
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp),
            value = note,
            onValueChange = { note = it },
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = MaterialTheme.colors.background,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            ),
            shape = RoundedCornerShape(8.dp),
            label = {
                Text(
                    text = "Napomena...",
                    fontSize = UDGTheme.dimens.sp16,
                    fontWeight = FontWeight.Normal,
                    color = MaterialTheme.colors.textSecondary
                )
            },
            singleLine = false,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Go
            ),
            keyboardActions = KeyboardActions(
                onGo = { onSubmit(note) }
            )
        )

        Row {
            // Skipping submits an empty note
            UdgButton(
                text = "Preskočite",
                modifier = Modifier.weight(1f),
                border = BorderStroke(2.dp, MaterialTheme.colors.secondary),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.surface,
                    contentColor = MaterialTheme.colors.textHeading,
                    disabledBackgroundColor = UdgColor.disabled,
                    disabledContentColor = UdgColor.disabled
                ),
                onClick = { onSubmit("") }
            )

            Spacer(modifier = Modifier.size(10.dp))

            // The send button stays disabled while the note is empty or whitespace only. For
            // example, "   " keeps it disabled, while " ok " enables it and is submitted
            // unchanged, without trimming.
            UdgButton(
                text = "Pošaljite",
                modifier = Modifier.weight(1f),
                enabled = note.isNotBlank(),
                onClick = { onSubmit(note) }
            )
        }
    }
}
