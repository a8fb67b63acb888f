/*
 * Returns a callback that navigates to a route made by appending the notification id, so id 42
 * gives "/subject-notification/42".
 */
package me.co.pririvex.udg.ui.subjects.component

import androidx.navigation.NavHostController

import me.co.pririvex.udg.data.entity.SubjectNews

@Suppress("FunctionName")
private fun SubjectNotificationNavigation(
    navHostController: NavHostController
): (SubjectNews) -> Unit {
    fun navigateImpl(notification: SubjectNews) =
        navHostController.navigate("/subject-notification/" + notification.id)
    return ::navigateImpl
}
