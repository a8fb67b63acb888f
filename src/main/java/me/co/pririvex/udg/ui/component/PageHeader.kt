/*
 * Composables for page titles. PageHeader gives the title weight 1 so it fills the row's free
 * width. On root pages it collects the unread count from the notification view model and shows
 * NotificationsButton. The button draws pageHeaderIconLambda with the animated
 * pageHeaderBadgeLambda on top, and the sample headers reuse pageHeaderLambda at fixed widths.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import me.co.pririvex.udg.ui.home.model.NavigationItem
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textHeading
import me.co.pririvex.udg.util.nav
import me.co.pririvex.udg.view_model.NotificationViewModel

/**
 * Title of a page. Root pages also get the notifications button, badged while there are unread
 * notifications, which opens the notifications page.
 */
@Composable
fun PageHeader(
    navController: NavHostController,
    text: String,
    isRoot: Boolean,
    model: NotificationViewModel = hiltViewModel()
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 20.dp, end = 6.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colors.textHeading,
            fontSize = UDGTheme.dimens.sp34,
            fontWeight = FontWeight.ExtraBold,
        )
        // The default argument still obtains the view model on non-root pages, but its flow is
        // collected only here.
        if (isRoot) {
            // collectAsState starts at 0, so the badge stays hidden until the first count arrives.
            val unread by model.unreadNotifications.collectAsState(0)
            // Any count above zero shows the same badge. The number itself is never displayed.
            NotificationsButton(unread > 0) { navController.nav(NavigationItem.Notifications.route) }
        }
    }
}

@Composable
private fun NotificationsButton(badged: Boolean, onClick: () -> Unit) = IconButton(onClick = onClick) {
    Box {
        // The icon comes first and the badge second inside the Box, so the badge draws over the
        // icon's top-end corner.
        pageHeaderIconLambda()
        // With the default transitions, the badge fades and expands in, and fades and shrinks out,
        // as badged changes.
        AnimatedVisibility(
            visible = badged,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp),
            content = pageHeaderBadgeLambda
        )
    }
}

/**
 * Sample headers at a phone's landscape and portrait widths, drawn from pageHeaderLambda. Given
 * an AnimatedVisibilityScope, the landscape one enters and exits with it.
 */
@Composable
internal fun LandscapePageHeader(scope: AnimatedVisibilityScope? = null) = Box(
    (scope?.run { Modifier.animateEnterExit() } ?: Modifier).width(720.dp)
) { pageHeaderLambda() }

/**
 * Same as the landscape sample, but 360 dp wide and with no animation scope.
 */
@Composable
internal fun PortraitPageHeader() = Box(Modifier.width(360.dp)) { pageHeaderLambda() }
