package me.co.pririvex.udg.ui.home.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import java.util.Locale
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.home.model.NavigationItem
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.homeBadgeBorder
import me.co.pririvex.udg.ui.theme.textPrimary
import me.co.pririvex.udg.util.nav
import me.co.pririvex.udg.util.openUrl
import me.co.pririvex.udg.view_model.AppViewModel

@Composable
fun HomeHeader(navHostController: NavHostController, model: AppViewModel = hiltViewModel()) {
    // The scope is tied to this composition, so a mail lookup still running is cancelled when the
    // header leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // The context is read here because a CompositionLocal can only be read during composition, not
    // inside the launched coroutine.
    val context = LocalContext.current
    // HomeHeader only maps a clicked item to an action, while InternalHomeHeader draws the row;
    // this split lets the preview render without a view model or NavHostController.
    InternalHomeHeader { item: NavigationItem ->
        when (item) {
            // Opens the link of the configured "mail" site, if any
            NavigationItem.Mail -> coroutineScope.launch {
                // Waits for the first non-null config. If no site has key "mail", map yields null,
                // firstOrNull returns that null and the let block is skipped, so nothing opens.
                model.currentConfig.filterNotNull().map { dto ->
                    dto.configuration.sites.firstOrNull { it.key == "mail" }
                }.firstOrNull()?.let { dto ->
                    context.openUrl(dto.link)
                }
            }

            // Items not matched here, including NoteAdd and CalendarAddEvent from the shown list,
            // fall to the else branch and navigate by their own route.
            NavigationItem.Reminder -> navHostController.nav(NavigationItem.Calendar.route)
            // Fills the "{id}" placeholder of the note editor route with "0", so the route is
            // complete before nav receives it.
            NavigationItem.Note -> navHostController.nav(NavigationItem.NoteEditor.route.replace("{id}", "0"))
            else -> navHostController.nav(item.route)
        }
    }
}

@Composable
fun InternalHomeHeader(onNavigation: (item: NavigationItem) -> Unit) {
    // The order of this list is the left-to-right order of the buttons.
    val list = listOf(
        NavigationItem.Attendance,
        NavigationItem.CarSharing,
        NavigationItem.Mail,
        NavigationItem.NoteAdd,
        NavigationItem.CalendarAddEvent
    )
    // With SpaceBetween, the first and last buttons sit against the 16dp side padding and the
    // spare width is split evenly between the five buttons.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp
            ), Arrangement.SpaceBetween, Alignment.Top
    ) {
        list.forEach {
            HeadNavItem(icon = it.icon, title = it.title) {
                onNavigation(it)
            }
        }
    }
}

/**
 * The opt-in is needed for the Surface overload that takes onClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun HeadNavItem(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    onClick: () -> Unit,
) {
    Column(Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The 2dp padding comes before size, so the circle stays 55dp with a 2dp margin around it.
        Surface(
            modifier = Modifier
                .padding(2.dp)
                .size(55.dp),
            shape = CircleShape,
            color = MaterialTheme.colors.primaryVariant,
            border = BorderStroke(
                width = 1.dp, color = MaterialTheme.colors.homeBadgeBorder
            ),
            elevation = 2.dp, onClick = onClick,
        ) {
            // The 1dp inset keeps this clipped background from painting over the 1dp border drawn
            // by the Surface.
            Box(
                modifier = Modifier.fillMaxSize()
                    .padding(1.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.primaryVariant),
            ) {
                // The 12dp padding on each side of the 53dp box leaves a 29dp icon.
                Icon(
                    painterResource(id = icon),
                    contentDescription = stringResource(id = title),
                    modifier = Modifier
                        .padding(12.dp)
                        .matchParentSize(),
                    tint = MaterialTheme.colors.textPrimary
                )
            }
        }
        // Locale.ROOT keeps the uppercase form the same whatever the device language. Visible
        // overflow lets a long title draw past its bounds instead of being cut off.
        Text(
            text = stringResource(id = title).uppercase(Locale.ROOT),
            modifier = Modifier.padding(top = 3.dp),
            color = MaterialTheme.colors.textPrimary,
            fontSize = UDGTheme.dimens.sp10,
            fontWeight = FontWeight.ExtraBold,
            overflow = TextOverflow.Visible
        )
    }
}

@MultiColorPreview
@Composable
private fun HomeHeaderPreview() {
    PreviewSurface {
        // The lambda only returns the item, so clicks in the preview do nothing.
        InternalHomeHeader { it }
    }
}
