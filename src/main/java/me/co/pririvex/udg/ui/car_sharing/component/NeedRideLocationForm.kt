/*
 * Collects a waiting window and a note for a ride request at one named location, then hands them
 * to the caller through onSubmit. The times and the comment live in remembered Compose state
 * inside the Surface. Each time picker edit rewrites its own error message, and the error rows
 * above the pickers appear only while that message is non-blank. The submit button's enabled state
 * is derived from the same state on each recomposition, and its click checks the times against the
 * clock again before calling onSubmit.
 */
package me.co.pririvex.udg.ui.car_sharing.component

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import java.time.LocalTime

import me.co.pririvex.udg.ui.component.NavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.UdgButton
import me.co.pririvex.udg.ui.component.form.TimePickerField
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.UdgColor
import me.co.pririvex.udg.ui.theme.getTextHeading
import me.co.pririvex.udg.ui.theme.getUdgDefault

/**
 * Renders the form with a sample location name and the default no-op callbacks, so the preview
 * shows the initial state.
 */
@Preview
@Composable
private fun PreviewNeedRideLocationForm() {
    PreviewSurface {
        NeedRideLocationForm(
            locationName = "Bolnica Mostar",
        )
    }
}

/**
 * onBack and onSubmit default to empty lambdas, so the form can be shown without wiring either;
 * onSubmit receives the times as LocalTime values with no date.
 */
@Composable
fun NeedRideLocationForm(
    locationName: String,
    onBack: () -> Unit = {},
    onSubmit: (timeFrom: LocalTime, timeTo: LocalTime, comment: String) -> Unit = { _, _, _ -> },
) {
    // Sends the system back gesture to the same callback as the header's back action.
    BackHandler(onBack = onBack)

    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background,
    ) {
        // The defaults are taken once, on first composition: at 14:00 the window starts as 14:10
        // to 14:30. Because LocalTime has no date, opening the form at 23:55 gives a start of
        // 00:05, which counts as before now, so the button stays disabled until the start time is
        // picked again.
        var timeFrom by remember { mutableStateOf(LocalTime.now().plusMinutes(10)) }
        var timeTo by remember { mutableStateOf(LocalTime.now().plusMinutes(30)) }
        var comment by remember { mutableStateOf("") }
        // An empty string means no error; the AnimatedVisibility blocks test these with
        // isNotBlank.
        var timeFromErrorMessage by remember { mutableStateOf("") }
        var timeToErrorMessage by remember { mutableStateOf("") }

        // Shared by both error labels.
        val errorLabelStyle = TextStyle(
            color = UdgColor.error,
            fontSize = UDGTheme.dimens.sp12,
        )

        Column(
            modifier = Modifier
                .verticalScroll(state = rememberScrollState()),
            horizontalAlignment = Alignment.Start,
        ) {
            NavHeader(
                title = "Nazad",
                onBack = onBack,
            )

            Column(
                modifier = Modifier
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = "Unesite podatke o lokaciji:",
                    color = MaterialTheme.colors.getTextHeading(),
                    fontSize = UDGTheme.dimens.sp34,
                    fontWeight = FontWeight.Bold,
                )

                Column(
                    horizontalAlignment = Alignment.Start,
                ) {
                    ValueInfoLabel(
                        label = "Lokacija:".uppercase(),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
                    )

                    LocationIconLabel(
                        location = locationName,
                    )
                }

                AnimatedVisibility(visible = timeFromErrorMessage.isNotBlank()) {
                    Text(
                        text = timeFromErrorMessage,
                        style = errorLabelStyle,
                    )
                }

                TimePickerField(
                    label = "Vrijeme čekanja (od):".uppercase(),
                    time = timeFrom,
                    onTimeChanged = {
                        timeFrom = it
                        timeFromErrorMessage = ""
                        if (timeFrom.isBefore(LocalTime.now().minusMinutes(1))) {
                            // The picker check allows one minute of slack: at 14:00:00 a pick of
                            // 13:59:30 sets no message, while 13:58 does. The message is cleared
                            // first, so a corrected time hides an older error.
                            timeFromErrorMessage = "Vrijeme OD ne može biti u prošlosti"
                        }
                    },
                )

                AnimatedVisibility(visible = timeToErrorMessage.isNotBlank()) {
                    Text(
                        text = timeToErrorMessage,
                        style = errorLabelStyle,
                    )
                }

                TimePickerField(
                    label = "Vrijeme čekanja (do):".uppercase(),
                    time = timeTo,
                    onTimeChanged = {
                        timeTo = it
                        timeToErrorMessage = ""
                        if (timeTo.isBefore(timeFrom)) {
                            // This is checked only when the end time is edited, so changing the
                            // start time afterwards does not recompute this message.
                            timeToErrorMessage = "Vrijeme DO ne može biti prije OD"
                        }
                    },
                )

                // A free-text note; it must be non-blank for the submit button to be enabled.
                TextField(
                    value = comment,
                    onValueChange = { comment = it },
                    label = { Text(text = "Napomena") },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(150.dp),
                    keyboardOptions = KeyboardOptions.Default.copy(
                        capitalization = KeyboardCapitalization.Sentences,
                        keyboardType = KeyboardType.Text,
                    ),
                    colors = TextFieldDefaults.getUdgDefault()
                )
            }

            // Takes the leftover height of the outer Column between the form fields and the
            // button.
            Spacer(
                modifier = Modifier.weight(1f)
            )

            // enabled needs a start strictly after now, an end strictly after the start, and a
            // non-blank note, so equal start and end times keep it disabled. It is evaluated only
            // when the form recomposes, which is why the click handler reads the clock again.
            UdgButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                text = "Potvrdi",
                enabled = timeFrom.isAfter(LocalTime.now()) && timeTo.isAfter(timeFrom) && comment.isNotBlank(),
                onClick = {
                    timeFromErrorMessage = ""
                    timeToErrorMessage = ""

                    when {
                        // Both messages are cleared first, and only the first failing check sets
                        // its message, so at most one error shows after a click. If the start time
                        // has slipped into the past since the last recomposition, the click sets
                        // the start error instead of submitting.
                        timeFrom.isBefore(LocalTime.now()) -> {
                            timeFromErrorMessage = "Vrijeme OD ne može biti u prošlosti"
                        }

                        timeTo.isBefore(timeFrom) -> {
                            timeToErrorMessage = "Vrijeme DO ne može biti poslije OD"
                        }

                        else -> {
                            // Reached only when both time checks pass; the comment is passed as
                            // typed, without trimming.
                            onSubmit(timeFrom, timeTo, comment)
                        }
                    }
                }
            )
        }
    }
}
