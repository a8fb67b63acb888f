/*
 * Holds one composable lambda that renders InternalNotificationSettingsView with university and
 * faculty turned on, subjects turned off, and no toggle marked as in progress.
 */
package me.co.pririvex.udg.ui.notification.component

import androidx.compose.runtime.Composable

object ComposableSingletonsNotificationSettingsViewKt {

    internal val `lambda-1`: @Composable () -> Unit = {
        InternalNotificationSettingsView(
            university = true,
            universityInProgress = false,
            faculty = true,
            facultyInProgress = false,
            subjects = false,
            subjectsInProgress = false
        )
    }
}
