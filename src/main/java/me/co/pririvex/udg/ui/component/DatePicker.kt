/*
 * Draws a scrolling date picker made of three vertical pagers for day, month and year, laid over a
 * band marked by two dividers. The current selectedDate sets the day list and each pager's
 * starting page. When any pager's current page changes, onUpdate receives a new date that takes
 * that field from the page and the other two from selectedDate, with the day capped at the month's
 * last day. A new selectedDate rebuilds the day list and restarts all three collectors.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.rememberPagerState
import java.time.LocalDate
import kotlinx.coroutines.launch
import me.co.pririvex.udg.util.lastDay
import org.joda.time.YearMonth

/**
 * Preview with today's date and a callback that ignores updates, so the selectedDate passed in
 * never changes.
 */
@Composable
@Preview("Date Picker")
private fun PreviewDatePicker() = PreviewSurface {
    DatePicker(LocalDate.now()) {
    }
}


/**
 * The caller owns the date. This composable only reports changes through onUpdate and redraws from
 * whatever selectedDate it is given next.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun DatePicker(
    selectedDate: LocalDate,
    onUpdate: (LocalDate) -> Unit,
) {
    // DAYS
    val daysInMonth = remember(selectedDate) {
        val date: LocalDate = selectedDate.withDayOfMonth(1)
        // Moving to the first of next month and back one day gives the month's length. For
        // example, 2024-02-01 becomes 2024-03-01 and then 2024-02-29, so the list is 1..29.
        val lastDate: Int = date.plusMonths(1).minusDays(1).dayOfMonth
        (1..lastDate).toList()
    }

    // MONTHS
    val months = remember { (1..12).toList() }

    // YEARS
    val years = remember {
        // Covers 41 years, from 20 before to 20 after the year at first composition. A
        // selectedDate outside this span is not in the list, so the year pager starts at its first
        // page.
        val currentYear = LocalDate.now().year
        ((currentYear - 20)..(currentYear + 20)).toList()
    }

    // dayOfMonth always falls within 1..lastDate, so indexOf never returns -1 here. Months
    // likewise map to index monthValue - 1.
    val dayState = rememberPagerState(daysInMonth.indexOf(selectedDate.dayOfMonth))
    val monthState = rememberPagerState(months.indexOf(selectedDate.monthValue))
    // indexOf returns -1 for a year outside the list, so the result is clamped to 0.
    val yearState = rememberPagerState(years.indexOf(selectedDate.year).coerceAtLeast(0))

    // Box centres the divider band behind the pager row, so each pager's current item lines up
    // with the 36dp gap.
    Box(contentAlignment = Alignment.Center) {
        // Selection holder
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            GradientDivider()

            // Transparent spot where selected item appears
            Spacer(modifier = Modifier.size(36.dp))

            GradientDivider()
        }

        // The pagers get 50dp of vertical content padding each, which leaves 40dp of the 140dp
        // height for the centred page.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Day
            VerticalPager(
                count = daysInMonth.size,
                modifier = Modifier.width(80.dp),
                state = dayState,
                contentPadding = PaddingValues(vertical = 50.dp),
            ) { page ->
                Text(
                    text = daysInMonth[page].toString(),
                    fontWeight = if (currentPage == page) FontWeight.Bold else FontWeight.Normal
                )
            }

            // Month
            VerticalPager(
                count = months.size,
                modifier = Modifier.width(80.dp),
                state = monthState,
                contentPadding = PaddingValues(vertical = 50.dp),
            ) { page ->
                Text(
                    text = months[page].toString(),
                    fontWeight = if (currentPage == page) FontWeight.Bold else FontWeight.Normal
                )
            }

            // Year
            VerticalPager(
                count = years.size,
                modifier = Modifier.width(80.dp),
                state = yearState,
                contentPadding = PaddingValues(vertical = 50.dp),
            ) { page ->
                Text(
                    text = years[page].toString(),
                    fontWeight = if (currentPage == page) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }

    // snapshotFlow emits its current value as soon as collection starts. Each restart therefore
    // makes all three collectors call onUpdate once with their pager's current page.
    LaunchedEffect(key1 = selectedDate) {
        launch {
            snapshotFlow { dayState.currentPage }.collect { page ->
                val lastDay = YearMonth(selectedDate.year, selectedDate.monthValue).lastDay()
                // The page can lag behind a shorter day list after a month change. For example,
                // page 30 (day 31) becomes index 28 (day 29) in a 29-day list.
                val day = daysInMonth[page.coerceAtMost(daysInMonth.lastIndex)]
                val maxDay = if (day > lastDay) lastDay else day

                onUpdate(LocalDate.of(selectedDate.year, selectedDate.monthValue, maxDay))
            }
        }

        launch {
            snapshotFlow { monthState.currentPage }.collect { page ->
                val lastDay = YearMonth(selectedDate.year, months[page]).lastDay()
                // The day is kept but capped at the new month's last day. For example, with
                // January 31 and a lastDay of 28, the result is February 28.
                val maxDay = if (selectedDate.dayOfMonth > lastDay) lastDay else selectedDate.dayOfMonth

                onUpdate(LocalDate.of(selectedDate.year, months[page], maxDay))
            }
        }

        launch {
            snapshotFlow { yearState.currentPage }.collect { page ->
                val lastDay = YearMonth(years[page], selectedDate.monthValue).lastDay()
                // This handles the same cap across years. For example, February 29 moved to a year
                // whose lastDay is 28 becomes February 28.
                val maxDay = if (selectedDate.dayOfMonth > lastDay) lastDay else selectedDate.dayOfMonth

                onUpdate(LocalDate.of(years[page], selectedDate.monthValue, maxDay))
            }
        }
    }
}
