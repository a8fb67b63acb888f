/*
 * Fixed composable lambdas for the page header: a root PageHeader titled "Raspored", a
 * notification icon, and a small badge dot. The PageHeader gets its own nav controller from
 * rememberNavController, so it is not tied to any real navigation graph. The badge lambda has
 * AnimatedVisibilityScope as its receiver, so it can only be invoked from such a scope.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController

import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.theme.getTextHeading

/*
 * Sample root PageHeader titled "Raspored".
 */
internal val pageHeaderLambda: @Composable () -> Unit = {
    PageHeader(navController = rememberNavController(), text = "Raspored", isRoot = true)
}
/**
 * Draws the notification drawable tinted with the theme's heading text colour. It is labelled with
 * the notifications string for accessibility, and 10 dp of padding on every side enlarges its
 * footprint around the artwork.
 */
internal val pageHeaderIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_notification),
        contentDescription = stringResource(R.string.notifications),
        modifier = Modifier.padding(all = 10.dp),
        tint = MaterialTheme.colors.getTextHeading(),
    )
}
// Small circular badge dot shown over the notification icon
internal val pageHeaderBadgeLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(MaterialTheme.colors.secondary)
            .size(size = 8.dp),
    )
}
