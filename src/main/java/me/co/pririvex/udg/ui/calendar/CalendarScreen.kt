/*
 * Builds the calendar screen as a scaffold. Its top bar navigates up, its floating button opens
 * the add-event route, and its drawer opens the edit route for a chosen item. The body is a
 * pull-to-refresh area holding two things side by side: a narrow clickable strip that opens the
 * drawer and shows the rotated month label, and a vertically scrolling calendar. One remembered
 * month state is written by both the drawer and the calendar and read by the strip label. The same
 * view model instance goes to the drawer, the refresh action and the calendar.
 */
package me.co.pririvex.udg.ui.calendar

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.DrawerValue
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.app.MainNavHeader
import me.co.pririvex.udg.ui.calendar.component.CalendarDrawerView
import me.co.pririvex.udg.ui.calendar.component.VerticalScrollCalendarView
import me.co.pririvex.udg.ui.component.FabAddButton
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.UdgSwipeRefresh
import me.co.pririvex.udg.ui.home.model.NavigationItem
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.getCalendarBackground
import me.co.pririvex.udg.util.monthName
import me.co.pririvex.udg.view_model.CalendarViewModel
import org.joda.time.YearMonth

/**
 * Renders only an empty PreviewSurface, so the preview shows no part of CalendarScreen.
 */
@Preview
@Composable
fun PreviewCalendarScreen() {
    PreviewSurface {

    }
}

/**
 * calendarUIState defaults to hiltViewModel(), so callers normally pass only the navigation
 * controller.
 */
@Composable
fun CalendarScreen(
    navHostController: NavHostController,
    calendarUIState: CalendarViewModel = hiltViewModel()
) {
    // remember the drawer's state
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // scaffold state wrapping the drawer state
    val scaffoldState = rememberScaffoldState(drawerState = drawerState)
    // A scope is needed because drawerState.open() suspends and cannot be called directly from a
    // click handler.
    val coroutineScope = rememberCoroutineScope()
    // YearMonth.now() is read only on first composition. After that, the month changes only
    // through the drawer's setter or the calendar's month-changed callback.
    val currentMonth = remember {
        mutableStateOf(YearMonth.now())
    }
    // Set true when a pull starts and back to false only when the view model's refresh runs its
    // completion lambda. If that lambda never runs, the indicator stays on.
    val isRefreshing = remember {
        mutableStateOf(false)
    }
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            MainNavHeader("Kalendar", {
                navHostController.navigateUp()
            })
        },
        floatingActionButton = {
            FabAddButton {
                navHostController.navigate(NavigationItem.CalendarAddEvent.route)
            }
        },
        drawerContent = {
            CalendarDrawerView(
                currentMonth.value,
                remember(currentMonth) {
                    { month: YearMonth -> currentMonth.value = month }
                },
                calendarUIState
            ) {
                // The {id} placeholder in the route template is replaced as plain text with the
                // item's id, so a template ending in {id} becomes one ending in 42 for id 42.
                navHostController.navigate(
                    NavigationItem.CalendarEditEvent.route.replace("{id}", "${it.id}")
                )
            }
        },
        drawerElevation = 4.dp,
        drawerShape = RectangleShape,
        drawerBackgroundColor = MaterialTheme.colors.getCalendarBackground()
    ) {
        // Applies the scaffold's inner padding so the content sits below the top bar.
        Box(Modifier.padding(it), contentAlignment = Alignment.TopStart) {
            /* main content goes here */
            UdgSwipeRefresh(
                onRefresh = {
                    isRefreshing.value = true
                    calendarUIState.refresh { isRefreshing.value = false }
                },
                refreshing = isRefreshing.value
            ) {
                Row {
                    // The 36dp strip fills the row height and opens the drawer on tap.
                    // wrapContentSize(unbounded = true) lets the label lay out wider than 36dp
                    // before it is rotated, rather than being squeezed to the strip's width.
                    Box(
                        Modifier
                            .fillMaxHeight()
                            .width(36.dp)
                            .background(MaterialTheme.colors.getCalendarBackground())
                            .clickable {
                                coroutineScope.launch {
                                    drawerState.open()
                                }
                            }
                            .wrapContentSize(unbounded = true), contentAlignment = Alignment.Center
                    ) {
                        // Rotating by -90 degrees makes the label read bottom to top along the
                        // strip.
                        CurrentMonthLabel(
                            currentDate = currentMonth.value,
                            modifier = Modifier.rotate(-90f)
                        )
                    }
                    // weight(1f) gives the calendar all the row width left after the 36dp strip.
                    VerticalScrollCalendarView(
                        navHostController = navHostController,
                        model = calendarUIState,
                        onCurrentMonthChanged = { cm ->
                            Log.d("MonthChanged", "Current month $cm")
                            coroutineScope.launch {
                                // Writes the same state the strip label reads, so the label
                                // follows the month the calendar reports while scrolling.
                                currentMonth.value = cm
                            }
                        },
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }
    }
}

/**
 * Shows the month and year with a small down-arrow icon in one row. The transparent,
 * zero-elevation surface lets the strip's background show through. The secondary colour becomes
 * the content colour for both the text and the icon.
 */
@Composable
fun CurrentMonthLabel(
    modifier: Modifier = Modifier,
    currentDate: YearMonth
) {
    Surface(
        modifier = modifier,
        color = Color.Transparent,
        contentColor = MaterialTheme.colors.secondary,
        elevation = 0.dp
    ) {
        Row {
            // The text is the month name, a space, the year and a trailing space, which keeps the
            // icon from touching the year. maxLines = 1 stops the label from wrapping.
            Text(
                text = "${currentDate.monthOfYear.monthName()} ${currentDate.year} ",
                fontSize = UDGTheme.dimens.sp12,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.9.sp,
                maxLines = 1
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_round_arrow_downward_24),
                contentDescription = "expand",
                modifier = Modifier.size(16.dp)
            )
        }
    }
}
