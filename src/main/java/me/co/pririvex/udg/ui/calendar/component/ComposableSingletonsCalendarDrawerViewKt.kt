/*
 * Holds three reusable composable lambdas for the calendar drawer: one renders CalendarDrawerView
 * for the current month with a click handler that does nothing, and two render the back and
 * forward arrow icons. Each is a mutable property, so any caller can replace the content.
 */
package me.co.pririvex.udg.ui.calendar.component

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import me.co.pririvex.udg.R
import org.joda.time.YearMonth

// Shared composable lambdas of the calendar drawer.
internal object CalendarDrawerViewSingletons {
    /**
     * YearMonth.now() is read each time this lambda composes, so the month shown follows the
     * clock, not the time the object was created.
     */
    var lambda_1: @Composable () -> Unit = {
        CalendarDrawerView(YearMonth.now(), onEventClick = {})
    }

    /**
     * Both icons take their tint from MaterialTheme.colors.secondary, so they follow the theme in
     * use where they are composed.
     */
    var previousMonthIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_round_arrow_back_24),
            contentDescription = "previous month",
            tint = MaterialTheme.colors.secondary
        )
    }

    var nextMonthIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_round_arrow_forward_24),
            contentDescription = "next month",
            tint = MaterialTheme.colors.secondary
        )
    }
}
