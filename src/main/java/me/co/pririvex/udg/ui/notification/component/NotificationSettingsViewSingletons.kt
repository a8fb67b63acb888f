package me.co.pririvex.udg.ui.notification.component

import androidx.compose.runtime.Composable

object `ComposableSingletons$NotificationSettingsViewKt` {

    /**
     * A fixed mix of true and false flags, so both settings states are shown together.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        InternalNotificationSettingsView(
            weeklyEvents = true,
            itinerary = false,
            regionAnnouncements = true,
            rnRewards = false,
            products = false,
            points = false
        )
    }
}
