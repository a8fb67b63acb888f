/*
 * Composable drawer for the calendar screen. The caller owns the month: the arrows only report the
 * neighbouring month through onMonthChange, and the drawer redraws when currentMonth changes. Two
 * view-model flows feed it. One holds the events of the whole month for the mini calendar, and the
 * other holds the events of the picked day for the list below. Each flow is rebuilt only when its
 * key changes.
 */
package me.co.pririvex.udg.ui.calendar.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import me.co.pririvex.udg.data.entity.CalendarEvent
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.util.monthName
import me.co.pririvex.udg.view_model.CalendarViewModel
import org.joda.time.DateTime
import org.joda.time.YearMonth

/**
 * Drawer of the calendar: the month with arrows to the previous and next one, its mini calendar, and
 * the events of the day picked in it.
 */
@Composable
fun CalendarDrawerView(
    currentMonth: YearMonth,
    onMonthChange: (YearMonth) -> Unit = {},
    model: CalendarViewModel = hiltViewModel(),
    onEventClick: (CalendarEvent) -> Unit,
) {
    // This is the first day of the month at local start of day. With from.plusMonths(1), the range
    // runs to the first day of the following month, so month 3 covers day 1 of month 3 up to day 1
    // of month 4.
    val from = currentMonth.toLocalDate(1).toDateTimeAtStartOfDay()
    // remember(from) keeps one flow per month, so recompositions do not restart the query. A new
    // month builds a new flow, which starts from an empty list.
    val days by remember(from) { model.getCalendarEventsBetween(from, from.plusMonths(1)) }.lifecycleFlowToState(listOf())
    // Not keyed by month, so a picked day stays selected after switching months. It starts as null
    // and is passed to getSelectedDateEvents as null.
    var selectedDate by remember { mutableStateOf<DateTime?>(null) }
    val events by remember(selectedDate) { model.getSelectedDateEvents(selectedDate) }.lifecycleFlowToState(listOf())

    Column(Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // YearMonth.minusMonths rolls over the year, so month 1 steps back to month 12 of the
            // year before. plusMonths does the same in the other direction.
            IconButton(onClick = { onMonthChange(currentMonth.minusMonths(1)) }, content = CalendarDrawerViewSingletons.previousMonthIcon)
            Text(
                "${currentMonth.monthOfYear.monthName()} ${currentMonth.year}",
                Modifier.weight(1f),
                color = MaterialTheme.colors.textHeading,
                fontSize = UDGTheme.dimens.sp16,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            IconButton(onClick = { onMonthChange(currentMonth.plusMonths(1)) }, content = CalendarDrawerViewSingletons.nextMonthIcon)
        }
        // Picking a day stores its date, which re-keys the events flow and refills the list below.
        MiniCalendarView({ selectedDate = it.date }, selectedDate, days)
        // The rows go straight into the Column with no lazy list, so every event of the day is
        // composed at once.
        events.forEach { event ->
            CalendarEventRow(Modifier.fillMaxWidth().padding(vertical = 8.dp), event) { onEventClick(event) }
        }
    }
}
