/*
 * Holds one composable lambda that draws the settings icon in the theme's secondary colour, with a
 * content description that labels it for accessibility services.
 */
package me.co.pririvex.udg.ui.notification.component

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import me.co.pririvex.udg.R

object ComposableSingletonsNotificationsViewKt {

    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_setting),
            contentDescription = "settings",
            tint = MaterialTheme.colors.secondary
        )
    }
}
