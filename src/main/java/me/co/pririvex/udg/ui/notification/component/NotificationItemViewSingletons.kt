/*
 * Holds two reusable composable lambdas. The first renders NotificationItemView with a fixed
 * sample private notification and an empty click handler. The second draws a chevron icon tinted
 * with the theme's secondary colour.
 */
package me.co.pririvex.udg.ui.notification.component

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.Notification
import me.co.pririvex.udg.data.entity.NotificationData
import org.joda.time.DateTime

object ComposableSingletonsNotificationItemViewKt {

    /**
     * DateTime.now() is read each time the lambda runs, so the sample notification's creation time
     * sits thirty minutes before that moment rather than at a fixed date.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        NotificationItemView(
            notification = Notification(
                id = 0L,
                type = Notification.Type.Private,
                title = "Petar Petrovic je zavrsio fakultet",
                body = "Ovo je tijelo notifikacije",
                created = DateTime.now().minusMinutes(30),
                data = NotificationData()
            ),
            onClick = { }
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_round_chevron_right_24),
            contentDescription = "show more",
            tint = MaterialTheme.colors.secondary
        )
    }
}
