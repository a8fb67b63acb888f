/*
 * Shows one calendar event on a screen with a header. EventView looks the event up by id through
 * CalendarViewModel and keeps the result as Compose state. It draws the header, whose close action
 * navigates up. Once an event is present, InternalEventView draws an illustration and three
 * label/value rows, each built by InfoRow.
 */
package me.co.pririvex.udg.ui.calendar.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.CalendarEvent
import me.co.pririvex.udg.ui.component.ContextDialogHeader
import me.co.pririvex.udg.ui.component.GradientDivider
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.ui.theme.textPrimary
import me.co.pririvex.udg.util.dayName
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.view_model.CalendarViewModel

/**
 * Preview only; the composable takes the view model from its hiltViewModel default.
 */
@Preview
@Composable
private fun PreviewEventView() {
    PreviewSurface {
        Column(Modifier.fillMaxSize()) {
            EventView(rememberNavController(), eventId = 0)
        }
    }
}

@Composable
fun EventView(
    navHostController: NavHostController,
    model: CalendarViewModel = hiltViewModel(),
    eventId: Long
) {
    // The state starts out null and becomes the matching event once it is delivered, which
    // triggers recomposition.
    val event by model.get(eventId).lifecycleFlowToState(null)
    Column(Modifier.fillMaxWidth()) {
        // The header is drawn before the event check, so the close button can be used while the
        // event is still null.
        ContextDialogHeader(title = "Sledeći događaj",
            onClose = {
                navHostController.navigateUp()
            }
        )
        // While the event is null, nothing is drawn below the header.
        event?.let { event->
            InternalEventView(event = event)
        }
    }
}

@Composable
fun InternalEventView(event: CalendarEvent) {
    // Background comes before scroll and padding, so it covers the whole area. Padding comes after
    // verticalScroll, so the 30dp inset scrolls with the content.
    Column(Modifier
        .background(MaterialTheme.colors.background)
        .verticalScroll(rememberScrollState())
        .padding(30.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // FillWidth together with fillMaxWidth scales the illustration to the column's width and
        // keeps its aspect ratio.
        Image(painter = painterResource(id = R.drawable.il_next_reminder),
            contentDescription = "next reminder",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth)

        InfoRow("Naziv događaja:", event.title)
        // The day name from dayName is followed by the date with a two-digit day and month and a
        // four-digit year, separated by dots.
        InfoRow("Datum:", "${event.eventDateTime.dayName()} ${event.eventDateTime.toString("dd.MM.yyyy")}")
        // HH is the 24-hour clock, so 2:05 PM shows as 14:05.
        InfoRow("Vrijeme:", event.eventDateTime.toString("HH:mm"))
    }
}

/**
 * Puts a normal-weight label above an extra-bold value, 4dp apart, and ends each row with a
 * divider.
 */
@Composable
private fun InfoRow(title: String, value: String) {
    Column(Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start) {
        Text(title,
            color = MaterialTheme.colors.textPrimary,
            fontSize = UDGTheme.dimens.sp18,
            fontWeight = FontWeight.Normal
        )
        Text(value,
            color = MaterialTheme.colors.textHeading,
            fontSize = UDGTheme.dimens.sp17,
            fontWeight = FontWeight.ExtraBold
        )
        GradientDivider()
    }
}
