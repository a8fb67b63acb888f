/*
 * Builds the home screen. HomeView collects the first page of faculty and university news (8 items
 * each) from HomeViewModel as lifecycle-aware state. It wraps the screen in a swipe-to-refresh and
 * passes both lists to InternalHomeView, which lays out the header and news in a scrolling column
 * inside the main page frame. A pull starts parallel refreshes of schedule, notifications, both
 * news feeds and the calendar on the IO dispatcher, but the spinner follows only the two news
 * refreshes. Subjects are requested once when the screen enters composition, and only fetched if
 * none exist.
 */
package me.co.pririvex.udg.ui.home.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.News
import me.co.pririvex.udg.ui.app.MainPageFrame
import me.co.pririvex.udg.ui.component.UdgSwipeRefresh
import me.co.pririvex.udg.util.RemoteTranslations
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.view_model.CalendarViewModel
import me.co.pririvex.udg.view_model.HomeViewModel
import me.co.pririvex.udg.view_model.NotificationViewModel
import me.co.pririvex.udg.view_model.ScheduleViewModel
import me.co.pririvex.udg.view_model.SubjectViewModel

@Composable
fun HomeView(
    navHostController: NavHostController,
    homeViewModel: HomeViewModel = hiltViewModel(),
    scheduleViewModel: ScheduleViewModel = hiltViewModel(),
    notificationViewModel: NotificationViewModel = hiltViewModel(),
    calendarViewModel: CalendarViewModel = hiltViewModel(),
    subjectViewModel: SubjectViewModel = hiltViewModel()
) {
    // Both lists start empty until their flows emit, so the content below must render sensibly
    // with no news.
    val facultyNews by homeViewModel.getFacultyNews(1, 8).lifecycleFlowToState(listOf())
    val universityNews by homeViewModel.getUniversityNews(1, 8).lifecycleFlowToState(listOf())
    // These flags drive the refresh indicator; each is set just before its news refresh starts and
    // cleared only in that refresh's completion callback.
    var isRefreshingUniversityNews by remember { mutableStateOf(false) }
    var isRefreshingFacultyNews by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    UdgSwipeRefresh(
        onRefresh = {
            // Refresh all related view models in parallel
            coroutineScope.launch(Dispatchers.IO) {
                // Each async starts immediately, so the five refreshes run concurrently as
                // children of the launched IO coroutine.
                listOf(
                    async { scheduleViewModel.refreshNext() },
                    async { notificationViewModel.refreshNotifications {} },
                    async {
                        // The indicator stays on while either flag is true; if university news
                        // finishes first but faculty news is still loading, refreshing remains
                        // true until the faculty callback clears its flag.
                        isRefreshingUniversityNews = true
                        homeViewModel.refreshUniversityNews(1, 8) {
                            isRefreshingUniversityNews = false
                        }
                    },
                    async {
                        isRefreshingFacultyNews = true
                        homeViewModel.refreshFacultyNews(1, 8) {
                            isRefreshingFacultyNews = false
                        }
                    },
                    async { calendarViewModel.refresh {} },
                )
            }
        },
        refreshing = isRefreshingUniversityNews || isRefreshingFacultyNews
    ) {
        InternalHomeView(
            navHostController = navHostController,
            facultyNews = facultyNews,
            universityNews = universityNews
        )
    }
    // Update all subjects
    LaunchedEffect(key1 = null) {
        // With a constant key, this runs once per entry into composition and is not restarted on
        // recomposition.
        subjectViewModel.refreshSubjectsIfNoneExists {}
    }
}

/**
 * Stateless: it renders only the lists it is given, leaving fetching and refreshing to HomeView.
 */
@Composable
private fun InternalHomeView(
    navHostController: NavHostController,
    facultyNews: List<News>,
    universityNews: List<News>,
) {
    // The title is looked up through RemoteTranslations by key, with the bundled string resource
    // passed alongside.
    MainPageFrame(
        navHostController = navHostController,
        title = RemoteTranslations.get(
            "home_tab_title",
            stringResource(R.string.nav_title_home)
        ),
    ) {
        // Header and news share one scroll state, so they scroll together as a single page.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            HomeHeader(navHostController)
            // Space
            Spacer(Modifier.size(16.dp))
            // News
            HomeContent(
                navHostController = navHostController,
                facultyNews = facultyNews,
                universityNews = universityNews
            )
        }
    }
}
