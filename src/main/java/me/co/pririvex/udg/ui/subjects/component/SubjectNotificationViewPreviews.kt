/*
 * Renders InternalSubjectNotificationView with a fixed title, the first demo notification and a
 * close handler that does nothing; first() throws if the demo list is empty.
 */
package me.co.pririvex.udg.ui.subjects.component

import androidx.compose.runtime.Composable

import kotlin.collections.first

import me.co.pririvex.udg.util.demoSubjectNotifications

object SubjectNotificationViewPreviews {

    val subjectNotificationViewPreview = @Composable {
        InternalSubjectNotificationView(
            title = "Mikroekonomija I",
            onClose = {},
            notification = demoSubjectNotifications.first()
        )
    }
}
