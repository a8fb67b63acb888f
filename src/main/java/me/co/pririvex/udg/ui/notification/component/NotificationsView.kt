/*
 * Shows the user's notifications in a pull-to-refresh list grouped by age, with a header that
 * links to notification settings. NotificationsView gets the list and the refresh action from the
 * view model, marks everything read on entry, and passes the current list to
 * NotificationsListView. That composable sorts the list into three snapshot-state buckets inside
 * an effect keyed on the list, then draws either an empty-state illustration or a LazyColumn. Each
 * bucket becomes a section through notificationsSection, which turns a tap on an item into route
 * navigations built from that item's JSON payloads.
 */
package me.co.pririvex.udg.ui.notification.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import android.net.Uri
import java.net.URLEncoder
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.Notification
import me.co.pririvex.udg.ui.app.MainNavHeader
import me.co.pririvex.udg.ui.component.UdgSwipeRefresh
import me.co.pririvex.udg.ui.home.model.NavigationItem
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.getTextHeading
import me.co.pririvex.udg.util.RemoteTranslations
import me.co.pririvex.udg.util.lifecycleFlowToState
import me.co.pririvex.udg.util.nav
import me.co.pririvex.udg.view_model.NotificationViewModel
import org.joda.time.DateTime

/**
 * The view model defaults to the Hilt-provided instance, so callers normally pass only the nav
 * controller.
 */
@Composable
fun NotificationsView(
    navHostController: NavHostController,
    model: NotificationViewModel = hiltViewModel()
) {

    // The key is a constant, so markAllAsRead runs once each time this screen enters composition
    // and not again on recomposition.
    LaunchedEffect(null) {
        model.markAllAsRead()
    }

    // Until the flow delivers its first value, the list is the empty initial value, so the
    // empty-state illustration is what shows first.
    val notifications by model.notifications.lifecycleFlowToState(initialValue = emptyList())
    // Set to true when the user pulls and set back to false only by the completion callback given
    // to refreshNotifications, so the indicator stays visible until that callback runs.
    var isRefreshing by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                MainNavHeader(
                    title = RemoteTranslations.get(
                        translationKey = "notifications_title",
                        fallback = "Obavještenja"
                    ),
                    onBack = { navHostController.navigateUp() }
                )

                IconButton(
                    onClick = {
                        navHostController.nav(NavigationItem.NotificationSettings.route)
                    },
                    modifier = Modifier
                        .padding(5.dp),
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.icon_settings_outline),
                            contentDescription = null,
                        )
                    }
                )
            }

        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            UdgSwipeRefresh(
                onRefresh = {
                    isRefreshing = true
                    model.refreshNotifications { isRefreshing = false }
                },
                refreshing = isRefreshing
            ) {
                NotificationsListView(navHostController, notifications)
            }
        }
    }
}

/**
 * Grouping happens in an effect, so for the first frame after a new list arrives the buckets still
 * hold the previous grouping, or are empty on first display.
 */
@Composable
private fun NotificationsListView(navHostController: NavHostController, notifications: List<Notification>) {

    // These lists are remembered across recompositions and filled only by the effect below, and
    // because they are snapshot lists, changing them redraws the sections.
    val todayNotifications = remember { mutableStateListOf<Notification>() }
    val lastWeekNotifications = remember { mutableStateListOf<Notification>() }
    val lastMonthNotifications = remember { mutableStateListOf<Notification>() }

    // Splits the notifications into today / last 7 days / last month buckets; older ones are dropped
    LaunchedEffect(notifications) {
        // The three cutoffs use different anchors: today starts at midnight, while the week and
        // month cutoffs are exact moments counted back from now.
        val todayDate = DateTime.now().withTimeAtStartOfDay()
        val lastWeekDate = DateTime.now().minusDays(7)
        val lastMonthDate = DateTime.now().minusMonths(1)

        todayNotifications.clear()
        lastWeekNotifications.clear()
        lastMonthNotifications.clear()

        // The when takes the first match, so each notification lands in at most one bucket. For
        // example, with now at 12:00 on the 20th, an item from the 19th at 10:00 fails the
        // midnight test and goes to the week bucket, and one from the 10th goes to the month
        // bucket. An item created exactly at midnight fails the strict comparison and also goes to
        // the week bucket.
        notifications.forEach { notification ->
            when {
                notification.created > todayDate -> todayNotifications.add(notification)
                notification.created > lastWeekDate -> lastWeekNotifications.add(notification)
                notification.created > lastMonthDate -> lastMonthNotifications.add(notification)
            }
        }
    }

    Box(modifier = Modifier) {
        // Emptiness is checked on the raw list, not on the buckets. If every notification is older
        // than a month, the LazyColumn is shown with no sections in it.
        if (notifications.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.il_no_subject_notifications),
                        contentDescription = "no notifications",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 40.dp, vertical = 20.dp),
                        contentScale = ContentScale.Fit,
                    )

                    Text(
                        text = "Nema obavještenja za prikaz",
                        color = MaterialTheme.colors.getTextHeading(),
                        fontSize = UDGTheme.dimens.sp22,
                        fontWeight = FontWeight.ExtraBold
                    )
                }
            }
        } else {
            // The sections are added in a fixed order (today, this week, this month), and within
            // each section items keep the order they had in the incoming list.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = rememberLazyListState()
            ) {
                notificationsSection(
                    RemoteTranslations.get("notifications_today", "Danas"),
                    todayNotifications,
                    navHostController::nav
                )
                notificationsSection(
                    RemoteTranslations.get("notifications_this_week", "Ove nedelje"),
                    lastWeekNotifications,
                    navHostController::nav
                )
                notificationsSection(
                    "Ovog mjeseca",
                    lastMonthNotifications,
                    navHostController::nav
                )
            }
        }
    }
}

/**
 * Adds nothing to the list when a bucket is empty. Otherwise it adds one header item followed by
 * one item per notification.
 */
private fun LazyListScope.notificationsSection(
    title: String,
    notifications: List<Notification>,
    onNavigate: (route: String) -> Unit
) {
    if (notifications.isNotEmpty()) {
        // The header is its own lazy item, so it scrolls away with the list instead of staying
        // pinned.
        item {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                style = TextStyle(
                    color = MaterialTheme.colors.getTextHeading(),
                    fontSize = UDGTheme.dimens.sp22,
                    fontWeight = FontWeight.ExtraBold
                )
            )
        }
        // The JSON payload is URL-encoded so it fits into a single route path segment; slashes are
        // escaped. The route decodes %20 back to a space but leaves a '+' as it is. If an item carries both payloads, both navigations
        // fire in turn, groups first and car sharing second. If it carries neither, a tap does
        // nothing.
        items(notifications) { notification ->
            NotificationItemView(
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
                notification = notification,
                onClick = {
                    notification.data?.studentGroupsJson?.let { json ->
                        onNavigate.invoke("/groups/notification-invite/${Uri.encode(json)}")
                    }
                    notification.data?.carSharingJson?.let { json ->
                        onNavigate.invoke("/car-sharing/offer/${Uri.encode(json)}")
                    }
                }
            )
        }
    }
}
