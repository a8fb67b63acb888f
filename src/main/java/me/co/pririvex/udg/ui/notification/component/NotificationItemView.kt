/*
 * Renders one notification as a clickable row: a round badge lettered by the notification type, a
 * text column with the title and an optional body, and a trailing icon button that appears only
 * when the notification carries data. The surface and the icon button both call the same onClick,
 * so the caller cannot tell which one was tapped. A preview function draws the row for a topic
 * notification without data.
 */
package me.co.pririvex.udg.ui.notification.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.Notification
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.textPrimary
import org.joda.time.DateTime

/**
 * The opt-in is needed for the Surface overload that takes onClick, which Material marks as
 * experimental.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NotificationItemView(
    modifier: Modifier = Modifier,
    notification: Notification,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
    ) {
        // The caller's modifier is applied to the inner Row, not the Surface, so any padding
        // passed in stays inside the clickable area.
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(
                        color = Color(0xFFC4C4C4),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = when (notification.type) {
                        Notification.Type.Private -> "P"
                        Notification.Type.Topic -> "T"
                    },
                    color = MaterialTheme.colors.secondary,
                    fontSize = UDGTheme.dimens.sp20,
                    fontWeight = FontWeight.ExtraBold,
                )
            }

            // weight(1f) gives the text column all the width left after the 40dp badge and the
            // optional button, which pushes the button to the row's end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 20.dp),
            ) {
                Text(
                    text = notification.title,
                    color = MaterialTheme.colors.textPrimary,
                    fontSize = UDGTheme.dimens.sp15,
                    fontWeight = FontWeight.W500,
                )

                // When body is null, no second Text is emitted and the column holds only the
                // title.
                notification.body?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.colors.textPrimary,
                        fontSize = UDGTheme.dimens.sp12,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }

            // The data value itself is never read here. Only whether it is null decides if the
            // button is shown.
            notification.data?.let {
                // The button reuses the row's onClick, so tapping it does the same as tapping the
                // row.
                IconButton(
                    onClick = onClick,
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_more),
                        contentDescription = "Add/Remove Notification",
                        tint = MaterialTheme.colors.secondaryVariant,
                        modifier = Modifier.size(24.dp),
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun PreviewNotificationItemView() {
    PreviewSurface {
        // data is null in this preview, so the trailing button is not drawn.
        NotificationItemView(
            notification = Notification(
                type = Notification.Type.Topic,
                topic = "",
                created = DateTime(123L),
                title = "Topic name",
                body = "Notification Title",
                data = null,
            ),
            onClick = {},
        )
    }
}
