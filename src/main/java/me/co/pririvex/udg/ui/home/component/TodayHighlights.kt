/*
 * Builds the home page's "today" block in two layers. TodayHighlights reads the next schedule term
 * and the next calendar event from Hilt view models and turns clicks into navigation.
 * InternalTodayHighlights only renders, formatting both into HighlightItem cards. The block draws
 * nothing until at least one of the two values is not null, and the "now" used for the event query
 * and the weekday is fixed when TodayHighlights first composes.
 */
package me.co.pririvex.udg.ui.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import me.co.pririvex.udg.data.entity.CalendarEvent
import me.co.pririvex.udg.data.entity.ScheduleTerm
import me.co.pririvex.udg.ui.home.model.NavigationItem
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.ui.theme.textSecondary
import me.co.pririvex.udg.util.RemoteTranslations
import me.co.pririvex.udg.util.hexToColor
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.util.nav
import me.co.pririvex.udg.view_model.CalendarViewModel
import me.co.pririvex.udg.view_model.ScheduleViewModel
import org.joda.time.DateTime

/**
 * Today's highlights on the home page: the next schedule term and the next calendar event; each
 * opens its own screen.
 */
@Composable
fun TodayHighlights(
    navHostController: NavHostController,
    scheduleViewModel: ScheduleViewModel = hiltViewModel(),
    calendarViewModel: CalendarViewModel = hiltViewModel()
) {
    // Remembered so the event query below is built once. A fresh DateTime on each recomposition
    // would change its key and replace the flow.
    val now = remember { DateTime.now() }
    // getNextTerm() is called on every recomposition, and a null result for either value hides
    // that card.
    val nextTerm by scheduleViewModel.getNextTerm().lifecycleFlowToState(null)
    // remember(now) keeps the flow returned by getNext, so recompositions keep using the same one
    // while now is unchanged.
    val nextEvent by remember(now) { calendarViewModel.getNext(now) }.lifecycleFlowToState(null)
    // currentLunchDay gets Joda's dayOfWeek for the remembered now, from 1 for Monday to 7 for
    // Sunday. The event route replaces {id} in the route string with the event's id, so an event
    // with id 42 puts 42 in its place.
    InternalTodayHighlights(
        subjectSchedule = nextTerm,
        reminder = nextEvent,
        currentLunchDay = now.dayOfWeek,
        onSchedule = { navHostController.nav(NavigationItem.Schedule.route) },
        onReminder = { navHostController.nav(NavigationItem.CalendarViewEvent.route.replace("{id}", "${it.id}")) }
    )
}

/**
 * Takes every value as a parameter and keeps no state, so it can be rendered with fixed inputs.
 */
@Composable
internal fun InternalTodayHighlights(
    subjectSchedule: ScheduleTerm?,
    reminder: CalendarEvent?,
    currentLunchDay: Int,
    onSchedule: () -> Unit = {},
    onReminder: (CalendarEvent) -> Unit = {}
) {
    // With neither a term nor an event, the whole block is left out, title included.
    if (subjectSchedule == null && reminder == null) return
    Column(Modifier.padding(horizontal = 16.dp)) {
        Text(
            text = RemoteTranslations.get("home_today_title", "Danas"),
            modifier = Modifier.padding(bottom = 8.dp),
            color = MaterialTheme.colors.textHeading,
            fontSize = UDGTheme.dimens.sp20,
            fontWeight = FontWeight.Bold
        )
        // A term of today shows its time only; a later one (a week ahead on the same weekday too) shows its date.
        subjectSchedule?.let {
            // The time check uses a fresh DateTime.now(), not the remembered one. For example, on
            // Monday (day 1) a Monday 14:00 term shows "14:00 - 15:30", while a term on 3 March
            // shows "3.3. 14:00 - 15:30", because day and month are not zero-padded.
            val day = if (it.from.dayOfWeek == currentLunchDay && it.from.isBefore(DateTime.now().plusDays(1))) "" else "${it.from.dayOfMonth}.${it.from.monthOfYear}. "
            // Color(Int) reads subjectColorArgb as a packed ARGB value. The ", room" suffix is
            // added only when classroom is not null.
            HighlightItem(
                color = Color(it.subjectColorArgb),
                title = it.subjectName,
                subtitle = day + it.from.toString("HH:mm") + " - " + it.to.toString("HH:mm") + (it.classroom?.let { room -> ", $room" } ?: ""),
                onClick = onSchedule
            )
        }
        // The event always shows both date and time, for example "5.11. 09:00". Its colour comes
        // from hexToColor on the event's colour string, which is also given the theme's secondary
        // colour.
        reminder?.let {
            HighlightItem(
                color = it.color.hexToColor(MaterialTheme.colors.secondary),
                title = it.title,
                subtitle = "${it.eventDateTime.dayOfMonth}.${it.eventDateTime.monthOfYear}. " + it.eventDateTime.toString("HH:mm"),
                onClick = { onReminder(it) }
            )
        }
    }
}

/**
 * A tappable card with 2dp elevation holding a 12dp colour dot, a bold title and a subtitle in the
 * secondary text colour.
 */
@Composable
private fun HighlightItem(color: Color, title: String, subtitle: String, onClick: () -> Unit) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(10.dp),
        elevation = 2.dp
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The dot's colour is set both as a circular background and as the Surface colour. The
            // empty lambda gives it no content.
            Surface(Modifier.size(12.dp).background(color, CircleShape), shape = CircleShape, color = color) {}
            Column(Modifier.padding(start = 12.dp)) {
                Text(title, color = MaterialTheme.colors.textHeading, fontSize = UDGTheme.dimens.sp16, fontWeight = FontWeight.Bold)
                Text(subtitle, color = MaterialTheme.colors.textSecondary, fontSize = UDGTheme.dimens.sp14)
            }
        }
    }
}
