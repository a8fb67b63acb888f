/*
 * Renders today's highlights from a demo schedule and reminder, with the current lunch day fixed
 * at 5.
 */
package me.co.pririvex.udg.ui.home.component

import androidx.compose.runtime.Composable
import me.co.pririvex.udg.util.demoReminder1
import me.co.pririvex.udg.util.demoSubjectSchedule

@Composable
private fun TodayHighlightsPreview() {
    InternalTodayHighlights(
        subjectSchedule = demoSubjectSchedule,
        reminder = demoReminder1,
        currentLunchDay = 5
    )
}
