/*
 * Renders the schedule screen: a pull-to-refresh frame holding a horizontal strip of dates above a
 * pager with one page per day. ScheduleView supplies the refresh and page frame, and
 * ScheduleViewContent builds a fixed window of days around the current time. The strip selection
 * and the pager page share one index that is kept in step in both directions. Each page collects
 * its date's terms from the view model, and InternalScheduleDayView chooses between the term list
 * and an empty-day layout by weekday. The previews pass fixed weekdays with no terms to show each
 * empty state.
 */
package me.co.pririvex.udg.ui.schedule.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.ScheduleTerm
import me.co.pririvex.udg.ui.app.MainPageFrame
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.UdgSwipeRefresh
import me.co.pririvex.udg.util.RemoteTranslations
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.view_model.ScheduleViewModel
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone
import java.util.HashSet

@Preview(showSystemUi = true)
@Composable
private fun PreviewScheduleDayView() {
    PreviewSurface {
        ScheduleView(
            navHostController = rememberNavController(),
            preselectedDate = DateTime.now(DateTimeZone.UTC)
        )
    }
}

/**
 * Passes the Monday of the current week with no terms, which shows the workday empty layout
 * together with CulturalLifeView.
 */
@Preview(showSystemUi = true)
@Composable
private fun PreviewNoTermsWorkdayScheduleDayView() {
    PreviewSurface {
        InternalScheduleDayView(
            date = DateTime.now().withDayOfWeek(DateTimeConstants.MONDAY),
            subjects = emptyList()
        )
    }
}

@Preview(showSystemUi = true)
@Composable
private fun PreviewNoTermsSaturdayScheduleDayView() {
    PreviewSurface {
        InternalScheduleDayView(
            date = DateTime.now().withDayOfWeek(DateTimeConstants.SATURDAY),
            subjects = emptyList()
        )
    }
}

@Preview(showSystemUi = true)
@Composable
private fun PreviewNoTermsSundayScheduleDayView() {
    PreviewSurface {
        InternalScheduleDayView(
            date = DateTime.now().withDayOfWeek(DateTimeConstants.SUNDAY),
            subjects = emptyList()
        )
    }
}

@Composable
fun ScheduleView(
    navHostController: NavHostController,
    scheduleViewModel: ScheduleViewModel = hiltViewModel(),
    preselectedDate: DateTime = DateTime.now()
) {
    // The spinner is set on pull and cleared only inside the callback given to refresh, so it
    // stays visible until the view model calls back.
    val isRefreshing = remember { mutableStateOf(false) }

    UdgSwipeRefresh(
        modifier = Modifier.fillMaxSize(),
        onRefresh = {
            isRefreshing.value = true
            scheduleViewModel.refresh {
                isRefreshing.value = false
            }
        },
        refreshing = isRefreshing.value
    ) {
        MainPageFrame(
            navHostController = navHostController,
            title = RemoteTranslations.get(
                "schedule_tab_title",
                stringResource(id = R.string.nav_title_schedule)
            )
        ) {
            ScheduleViewContent(preselectedDate = preselectedDate)
        }
    }
}

@Composable
@OptIn(ExperimentalPagerApi::class)
internal fun ScheduleViewContent(
    scheduleViewModel: ScheduleViewModel = hiltViewModel(),
    preselectedDate: DateTime = DateTime.now()
) {
    val today = DateTime.now()
    // The list is remembered without keys, so it is built once from the first composition's time
    // and does not move if the screen stays open past midnight.
    val dateList = remember {
        listOfDates(today)
    }
    // The preselected date is moved into today's zone and matched by local date. If it falls
    // outside the window, indexOfFirst returns -1 and the selection falls back to today. With the
    // default window of 3 days before and 7 after, today is index 3, so a date 10 days ahead also
    // selects 3. Because there are no keys, later changes to preselectedDate are ignored.
    val selectedItem =
        remember {
            mutableStateOf(
                dateList.indexOfFirst { it.toLocalDate() == preselectedDate.withZone(today.zone).toLocalDate() }
                    .takeIf { it >= 0 }
                    ?: dateList.indexOfFirst { it.toLocalDate() == today.toLocalDate() }
            )
        }
    // The initial page is read only once; after that, page changes go through animateScrollToPage.
    val pagerState = rememberPagerState(initialPage = selectedItem.value)
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A tap sets the selection at once and then animates the pager; the collector below then
        // writes back the pages the pager reports.
        HorizontalSlidingCalendar(dateList, selectedIndex = selectedItem.value) {
            selectedItem.value = it
            scope.launch { pagerState.animateScrollToPage(it) }
        }

        Spacer(modifier = Modifier.size(20.dp))

        HorizontalPager(
            count = dateList.size,
            state = pagerState
        ) {
            // getOrNull keeps an index outside the list from throwing; the page count already
            // equals dateList.size.
            val date = dateList.getOrNull(it)
            if (date != null) {
                ScheduleDayView(date, scheduleViewModel)
            }
        }

        // Keep the calendar selection in sync with swipes in the pager
        LaunchedEffect(pagerState) {
            // snapshotFlow emits the current page when collection starts and again each time it
            // changes; the effect is keyed to pagerState, so it keeps collecting for as long as
            // that state stays the same.
            snapshotFlow {
                pagerState.currentPage
            }.collect {
                selectedItem.value = it
            }
        }
    }
}

@Composable
private fun ScheduleDayView(
    date: DateTime,
    scheduleViewModel: ScheduleViewModel = hiltViewModel()
) {
    // The state starts as an empty list, so until the flow emits, the page shows the empty-day
    // layout for its weekday.
    val data by scheduleViewModel.getScheduleTerms(date).lifecycleFlowToState(initialValue = emptyList())
    InternalScheduleDayView(date = date, subjects = data)
}

@Composable
internal fun InternalScheduleDayView(
    date: DateTime,
    subjects: List<ScheduleTerm>
) {
    val listState = rememberLazyListState()
    // When there are no terms the layout is reversed, so the first empty-state item sits at the
    // bottom; on weekdays CulturalLifeView appears above EmptyScheduleView.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        reverseLayout = subjects.isEmpty()
    ) {

        // Terms take priority over the weekday, so Saturday and Sunday get their own views only
        // when they have no terms.
        if (subjects.isNotEmpty()) {
            items(subjects) {
                SubjectScheduleView(model = it, modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp))
            }
        } else if (date.dayOfWeek == DateTimeConstants.SATURDAY) {
            item {
                EmptySaturdayScheduleView()
            }
        } else if (date.dayOfWeek == DateTimeConstants.SUNDAY) {
            item {
                EmptySundayScheduleView()
            }
        } else {
            item {
                EmptyScheduleView()
            }
            item {
                CulturalLifeView()
            }
        }
    }
}

/**
 * Returns every day from daysBefore before to daysAfter after the given date, inclusive, each set
 * to the start of that day in the date's zone. The defaults give 3 + 1 + 7 = 11 entries.
 */
private fun listOfDates(
    date: DateTime,
    daysBefore: Int = 3,
    daysAfter: Int = 7
): List<DateTime> {
    // A negative count throws IllegalArgumentException before any dates are built.
    require(daysBefore >= 0) { "Days before must not be negative number" }
    require(daysAfter >= 0) { "Days after must not be negative number" }

    var start = date.minusDays(daysBefore).withTimeAtStartOfDay()
    val end = date.plusDays(daysAfter).withTimeAtStartOfDay()
    val linkedHashSet = HashSet<DateTime>()

    // The comparison includes end, and each step resets to the start of the day, so the loop stops
    // exactly on the last day.
    while (start <= end) {
        linkedHashSet.add(start)
        start = start.plusDays(1).withTimeAtStartOfDay()
    }

    // A HashSet keeps no order, so the copy is sorted by millis to put the days back in time
    // order; a list of one element is left unsorted.
    return ArrayList(linkedHashSet).apply {
        if (size > 1)
            sortBy { it.millis }
    }
}
