/*
 * Groups composable lambdas that render the subject screen, its details panel and two standalone
 * icons with demo data. InternalSubjectView gets a navigation controller made inside the
 * composition, demoSubject and the demo notification list. Every callback is a no-op, so detail,
 * notification, filter and paging requests are dropped.
 */
package me.co.pririvex.udg.ui.subjects.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController

import me.co.pririvex.udg.R
import me.co.pririvex.udg.util.demoSubject
import me.co.pririvex.udg.util.demoSubjectNotifications

object SubjectViewPreviews {

    val subjectViewPreview = @Composable {
        // rememberNavController keeps one controller across recompositions and must run inside
        // composition, which holds because this lambda is composable.
        InternalSubjectView(
            navHostController = rememberNavController(),
            subject = demoSubject,
            onDetails = {},
            onNotification = {},
            onFilterUpdate = {},
            onLoadNextPage = {},
            notifications = demoSubjectNotifications
        )
    }

    /**
     * Both icons use the theme's secondary colour as tint; only this one adds 5dp padding on every
     * side.
     */
    val subjectViewInfoIconPreview = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_info_square),
            tint = MaterialTheme.colors.secondary,
            contentDescription = "info",
            modifier = Modifier.padding(5.dp)
        )
    }

    /**
     * Shows details for the same demoSubject as the screen preview, with close and message actions
     * that do nothing.
     */
    val subjectDetailsPreview = @Composable {
        SubjectDetails(
            subject = demoSubject,
            onClose = {},
            onMessage = {}
        )
    }

    val subjectViewMessageIconPreview = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_message),
            tint = MaterialTheme.colors.secondary,
            contentDescription = "message"
        )
    }
}
