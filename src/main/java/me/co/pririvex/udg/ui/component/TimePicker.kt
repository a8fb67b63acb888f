/*
 * Two vertical pagers serve as an hour wheel (0–23) and a minute wheel (0–59), and each page index
 * is the value it shows. They sit between two gradient dividers that frame the current row. Pager
 * state starts from timeDef. A LaunchedEffect keyed on timeDef watches each pager's currentPage
 * through snapshotFlow and reports timeDef with just that field replaced through onTimeUpdate.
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
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.VerticalPager
import com.google.accompanist.pager.rememberPagerState
import java.time.LocalTime
import kotlinx.coroutines.launch

/**
 * Hour and minute wheels laid out like DatePicker; each wheel change reports timeDef with that
 * field replaced.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TimePicker(
    timeDef: LocalTime,
    onTimeUpdate: (LocalTime) -> Unit,
) {
    // The page index equals the hour, so an initial page of 14 shows "14". rememberPagerState uses
    // its initial page only once, so a later timeDef does not move the wheels.
    val hourState = rememberPagerState(timeDef.hour)
    val minuteState = rememberPagerState(timeDef.minute)

    // The dividers and the pager row share a centred Box, so the dividers are drawn over the
    // pagers.
    Box(contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The two dividers sit 36dp apart around the Box's centre, which is where each pager
            // draws its current page.
            GradientDivider()
            Spacer(modifier = Modifier.size(36.dp))
            GradientDivider()
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row is 140dp tall; 50dp of content padding at the top and bottom leaves a 40dp
            // slot in the middle for the current page. "%02d" pads single digits, so page 5 shows
            // "05", and the page equal to currentPage is drawn bold.
            VerticalPager(
                count = 24,
                modifier = Modifier.width(80.dp),
                state = hourState,
                contentPadding = PaddingValues(vertical = 50.dp),
            ) { page ->
                Text(
                    text = "%02d".format(page),
                    fontWeight = if (currentPage == page) FontWeight.Bold else FontWeight.Normal
                )
            }

            VerticalPager(
                count = 60,
                modifier = Modifier.width(80.dp),
                state = minuteState,
                contentPadding = PaddingValues(vertical = 50.dp),
            ) { page ->
                Text(
                    text = "%02d".format(page),
                    fontWeight = if (currentPage == page) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }

    // Keyed on timeDef, so a new time from the caller restarts both collectors on top of it.
    // snapshotFlow emits the current page at once, so each restart reports the current hour and
    // the current minute. For example, with timeDef 10:30 and the hour wheel moved to 11, the hour
    // collector reports 11:30.
    LaunchedEffect(key1 = timeDef) {
        // Two child coroutines collect both flows at the same time, and cancelling the effect
        // cancels both.
        launch {
            snapshotFlow { hourState.currentPage }.collect { onTimeUpdate(timeDef.withHour(it)) }
        }
        launch {
            snapshotFlow { minuteState.currentPage }.collect { onTimeUpdate(timeDef.withMinute(it)) }
        }
    }
}
