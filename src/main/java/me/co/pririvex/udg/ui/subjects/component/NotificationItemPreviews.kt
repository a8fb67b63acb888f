/*
 * Holds a composable lambda that renders one NotificationItem with the first demo notification and
 * a click handler that does nothing.
 */
package me.co.pririvex.udg.ui.subjects.component

import androidx.compose.runtime.Composable

import kotlin.collections.first

import me.co.pririvex.udg.util.demoSubjectNotifications

object NotificationItemPreviews {

    val notificationItemPreview = @Composable {
        NotificationItem(
            notification = demoSubjectNotifications.first(),
            onClick = {}
        )
    }
}
