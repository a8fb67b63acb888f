package me.co.pririvex.udg.ui.calendar

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import kotlinx.coroutines.runBlocking
import me.co.pririvex.udg.AppModule
import me.co.pririvex.udg.rest.dto.calendar.InputEventDto
import me.co.pririvex.udg.util.toAtomFormat
import org.joda.time.DateTime
import org.joda.time.Days
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    @get:Rule
    val app = LoggedInApp()
    private val compose get() = app.compose
    // The two years of days (the drawer's month grid is a lazy list too, one that fits without scrolling).
    private val days = SemanticsMatcher("days") { it.config.getOrNull(VerticalScrollAxisRange)?.maxValue?.invoke() ?: 0f > 0f }
    private val calendar by lazy { AppModule.provideCalendarService(app.rest.dynamicApi) }

    // J22 + J23: the calendar opens from its deep link; a pull at the top of the list syncs the
    // events from the stand-in and today's event shows; tapping it opens its form.
    @Test
    fun syncsAndShowsEventsOpensOne() {
        runBlocking { calendar.create(InputEventDto("Kolokvijum", "", null, DateTime.now().plusMinutes(5).toAtomFormat())) }
        app.open("udg://app.example/calendar")
        compose.waitUntil(10_000) { compose.onAllNodes(days).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(days).performScrollToIndex(0)
        compose.onNode(days).performTouchInput { swipeDown() }
        compose.onNode(days).performScrollToIndex(Days.daysBetween(DateTime.now().minusYears(1).withTimeAtStartOfDay(), DateTime.now()).days)
        app.waitFor("Kolokvijum", substring = true)
        compose.onNodeWithText("Kolokvijum", substring = true).performClick()
        app.waitFor("Izmjena događaja")
    }
}
