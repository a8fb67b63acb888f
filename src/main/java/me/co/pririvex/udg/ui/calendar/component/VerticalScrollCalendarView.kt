/*
 * Draws a day-by-day calendar that scrolls vertically, using Jetpack Compose.
 * VerticalScrollCalendarView asks CalendarViewModel for day models covering one year before to one
 * year after first composition, collects them as state, and passes them on once the list is
 * non-empty. InternalVerticalScrollCalendarView shows those days in a LazyColumn that opens at
 * today's entry, and it reports the year-month of the first visible day through
 * onCurrentMonthChanged. Each day is a CalendarDayView row: a date cell on the left and that day's
 * events on the right, each drawn by CalendarEventRow. Clicking an event navigates to the event
 * edit route.
 */
package me.co.pririvex.udg.ui.calendar.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import me.co.pririvex.udg.data.entity.CalendarEvent
import me.co.pririvex.udg.ui.calendar.model.CalendarDayModel
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.home.model.NavigationItem
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.calendarBackground
import me.co.pririvex.udg.ui.theme.calendarRowEven
import me.co.pririvex.udg.ui.theme.calendarRowOdd
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.util.dayNameShort
import me.co.pririvex.udg.util.hexToColor
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.view_model.CalendarViewModel
import org.joda.time.DateTime
import org.joda.time.YearMonth

@Composable
@Preview
private fun PreviewVerticalScrollCalendarView() {
    PreviewSurface {
    }
}

@Composable
fun VerticalScrollCalendarView(
    navHostController: NavHostController,
    modifier: Modifier = Modifier,
    model: CalendarViewModel = hiltViewModel(),
    onCurrentMonthChanged: (YearMonth) -> Unit = {},
) {
    // Both bounds are computed once, inside remember, so recomposition keeps the same instants and
    // does not slide the window forward with the clock.
    var from = remember { DateTime.now().minusYears(1) }
    var to = remember { DateTime.now().plusYears(1) }
    // The state holds an empty list until the flow produces its first value, so the first
    // composition always sees no days.
    val events by model.getCalendarEventsBetween(from, to).lifecycleFlowToState(
        initialValue = listOf(),
    )
    // The inner view computes its starting index inside remember, which runs only on its first
    // composition, so it is created only after real days exist; otherwise the list would open at
    // index 0 and stay there.
    if (events.isNotEmpty()) {
        // A click turns the event into a concrete route by putting the event id in place of the
        // "{id}" placeholder, for example id 42 gives the route with "42" where "{id}" was.
        InternalVerticalScrollCalendarView(
            modifier = modifier,
            days = events,
            onLoadMoreBefore = {
                from = from.minusMonths(2)
            },
            onLoadMoreAfter = {
                to = to.plusMonths(2)
            },
            onCurrentMonthChanged = onCurrentMonthChanged,
            onEventClick = {
                navHostController.navigate(
                    NavigationItem.CalendarEditEvent.route
                        .replace("{id}", it.id.toString())
                )
            },
        )
    }
}

@Composable
private fun InternalVerticalScrollCalendarView(
    modifier: Modifier = Modifier,
    days: List<CalendarDayModel>,
    onLoadMoreBefore: () -> Unit = {},
    onLoadMoreAfter: () -> Unit = {},
    onCurrentMonthChanged: (YearMonth) -> Unit = {},
    onEventClick: (CalendarEvent) -> Unit,
) {
    // Start scrolled to today's entry, or to the top if there is none
    val initialIndex = remember { days.indexOfFirst { it.isToday }.let { if (it == -1) 0 else it } }
    // The list opens with initialIndex as its first visible item; if today is the 366th day model,
    // item 365 is at the top.
    val listState = rememberLazyListState(initialIndex)

    LazyColumn(
        modifier = modifier,
        state = listState,
    ) {
        // The row index decides the shading, so index 0 is even, index 1 is odd, and colours
        // alternate down the list whatever the dates are.
        itemsIndexed(
            items = days,
        ) { index, item ->
            CalendarDayView(
                model = item,
                isEvenRow = index % 2 == 0,
                onEventClick = onEventClick,
            )
        }
    }
    // Report the month of the first visible day whenever it changes
    LaunchedEffect(days) {
        // snapshotFlow emits whenever the first visible index changes. Each index is looked up in
        // days and reduced to a year and month, and distinctUntilChanged stops repeats. So
        // scrolling from 30 March to 31 March reports nothing, while reaching 1 April reports
        // April once. Because days is the effect key, a new list restarts collection, so the index
        // is looked up in the current list.
        snapshotFlow { listState.firstVisibleItemIndex }
            .map { days[it].date }
            .map { YearMonth(it.year, it.monthOfYear) }
            .distinctUntilChanged()
            .collect { onCurrentMonthChanged(it) }
    }
}

@Preview
@Composable
fun PreviewCalendarDayView() {
    PreviewSurface {
    }
}

@Composable
private fun CalendarDayView(
    model: CalendarDayModel,
    isEvenRow: Boolean,
    minRowHeight: Dp = 60.dp,
    onEventClick: (CalendarEvent) -> Unit,
) {
    // The row is a fixed-width date cell followed by an event column that takes the rest of the
    // width.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colors.calendarBackground),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The cell is as wide as minRowHeight, 60dp by default, so with a minimum-height row it
        // forms a square.
        Box(
            modifier = Modifier
                .width(minRowHeight)
                .background(MaterialTheme.colors.calendarBackground),
            contentAlignment = Alignment.Center,
        ) {
            val dayName = model.date.dayNameShort()
            // Shows the short day name above the day-of-month number, and uses the secondary
            // colour only for today's entry.
            Text(
                text = "$dayName\n${model.date.dayOfMonth}",
                color = if (model.isToday) MaterialTheme.colors.secondary else MaterialTheme.colors.textHeading,
                fontSize = UDGTheme.dimens.sp12,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
            )
        }

        // weight(1f) fills the width left after the date cell. defaultMinSize keeps a day with no
        // events 60dp tall, so empty days still form visible rows.
        Column(
            modifier = Modifier
                .weight(1f)
                .defaultMinSize(minHeight = minRowHeight)
                .background(if (isEvenRow) MaterialTheme.colors.calendarRowEven else MaterialTheme.colors.calendarRowOdd),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Every event gets its own clickable row, spread out by SpaceAround; an empty event
            // list leaves just the blank minimum-height column.
            model.events.forEach { event ->
                CalendarEventRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    event = event,
                    onClick = { onEventClick(event) },
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CalendarEventRow(
    modifier: Modifier = Modifier,
    event: CalendarEvent,
    textColor: Color = MaterialTheme.colors.textHeading,
    onClick: () -> Unit,
) {
    // Surface with onClick makes the whole row the click target, and the transparent colour lets
    // the shaded row show through. This clickable Surface overload is why the function opts in to
    // ExperimentalMaterialApi.
    Surface(
        onClick = onClick,
        color = Color.Transparent,
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 5dp circle coloured by converting event.color with hexToColor, which is given the
            // theme's secondary colour as its argument.
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .background(
                        event.color.hexToColor(MaterialTheme.colors.secondary),
                        CircleShape
                    )
                    .padding(5.dp),
            )
            // The 24-hour HH:mm time comes before the title, as in "09:05 Standup", and long
            // titles are cut off with an ellipsis after two lines.
            Text(
                text = "${event.eventDateTime.toString("HH:mm")} ${event.title}",
                modifier = Modifier.padding(horizontal = 5.dp),
                color = textColor,
                fontSize = UDGTheme.dimens.sp15,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
