package me.co.pririvex.udg.ui.calendar

import androidx.compose.ui.test.SemanticsMatcher
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.work.ListenableWorker
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import me.co.pririvex.udg.AppModule
import me.co.pririvex.udg.data.dao.CalendarEventDao
import me.co.pririvex.udg.data.entity.CalendarEvent
import me.co.pririvex.udg.receiver.BootReceiver
import me.co.pririvex.udg.receiver.ReminderReceiver
import me.co.pririvex.udg.worker.CalendarEventSyncWorker
import me.co.pririvex.udg.ui.study.runWorker
import me.co.pririvex.udg.rest.dto.calendar.InputEventDto
import me.co.pririvex.udg.util.toAtomFormat
import org.joda.time.DateTime
import org.joda.time.Days
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    @get:Rule
    val app = LoggedInApp()
    private val compose get() = app.compose
    // The two years of days (the drawer's month grid is a lazy list too, one that fits without scrolling).
    private val days = SemanticsMatcher("days") { it.config.getOrNull(VerticalScrollAxisRange)?.maxValue?.invoke() ?: 0f > 0f }
    private val calendar by lazy { AppModule.provideCalendarService(app.rest.dynamicApi) }

    // The calendar opens from its deep link; a pull at the top of the list syncs the
    // events from the stand-in and today's event shows; tapping it opens its form.
    @Test
    fun syncsAndShowsEventsOpensOne() {
        runBlocking { calendar.create(InputEventDto("Kolokvijum", "", null, DateTime.now().plusMinutes(5).toAtomFormat())) }
        openCalendar()
        compose.onNode(days).performScrollToIndex(0)
        compose.onNode(days).performTouchInput { swipeDown() }
        compose.onNode(days).performScrollToIndex(dayIndex(DateTime.now()))
        app.waitFor("Kolokvijum", substring = true)
        compose.onNodeWithText("Kolokvijum", substring = true).performClick()
        app.waitFor("Izmjena događaja")
    }

    private fun openCalendar() {
        app.open("udg://app.example/calendar")
        compose.waitUntil(30_000) { compose.onAllNodes(days).fetchSemanticsNodes().isNotEmpty() }
    }

    // The list runs from a year before today.
    private fun dayIndex(day: DateTime) = Days.daysBetween(DateTime.now().minusYears(1).withTimeAtStartOfDay(), day).days

    private fun openStoredEvent(event: CalendarEvent) {
        compose.onNode(days).performScrollToIndex(dayIndex(event.eventDateTime))
        app.waitFor(event.title, substring = true)
        compose.onNodeWithText(event.title, substring = true).performClick()
        app.waitFor("Izmjena događaja")
    }

    /** The sync worker, built by the app's HiltWorkerFactory as WorkManager builds it, run once. */
    private fun sync() = runWorker(app.app, app.rest, CalendarEventSyncWorker::class.java)

    // Off the main thread, which the compose test drives.
    private fun stored(query: suspend CalendarEventDao.() -> List<CalendarEvent>) =
        app.rest.offMain { app.rest.db.calendarEventDao().query() }.getOrThrow()

    private fun backendEvents() = runBlocking {
        calendar.get(DateTime.now().minusYears(1).toAtomFormat(), DateTime.now().plusYears(1).toAtomFormat(), false)
    }

    private val alarms get() = shadowOf(app.app.getSystemService(AlarmManager::class.java))

    /** Opens the form's reminder options and turns their picker to [index] (1: "15 minuta prije", 2: "1 sat prije"). */
    private fun chooseReminder(index: Int) {
        compose.onNodeWithContentDescription("show reminder options").performClick()
        app.waitFor("15 minuta prije")
        compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("1 sat prije"))).performScrollToIndex(index)
    }

    private fun storedEvent(reminderAt: Int? = null) = CalendarEvent(title = "Ispit", color = "", reminderAt = reminderAt,
        eventDateTime = DateTime.now().plusDays(1).withTime(10, 0, 0, 0)).apply { id = app.rest.offMain { app.rest.db.calendarEventDao().save(this@apply) }.getOrThrow() }

    // Home's highlight of the next event opens it read-only; an earlier one deleted here and not yet
    // removed at the stand-in is passed over.
    @Test
    fun nextEventOnHomeOpensItsView() {
        val event = storedEvent()
        app.rest.offMain { app.rest.db.calendarEventDao().save(event.copy(id = 0, externalId = 1, title = "Otkazano",
            eventDateTime = event.eventDateTime.minusHours(1), deleted = true)) }.getOrThrow()
        app.open("udg://app.example/")
        app.waitFor(event.title)
        compose.onNodeWithText("Otkazano").assertDoesNotExist()
        compose.onNodeWithText(event.title).performClick()
        app.waitFor("Sledeći događaj")
        app.waitFor(event.eventDateTime.toString("dd.MM.yyyy"), substring = true)
    }

    // A new event saved in the form reaches the stand-in through the sync worker.
    @Test
    fun createdEventIsSentToBackend() {
        openCalendar()
        compose.onNodeWithContentDescription("add").performClick()
        app.waitFor("Novi događaj")
        compose.onNodeWithText("Naziv događaja").performTextInput("Seminarski")
        compose.onNodeWithText("Spremi").performClick()
        compose.waitUntil(30_000) { stored { getNeedSync() }.isNotEmpty() }
        assertEquals(ListenableWorker.Result.success(), sync())
        assertTrue(backendEvents().any { it.title == "Seminarski" })
    }

    // Choosing a reminder from the config's options and saving schedules the exact alarm that
    // fires ReminderReceiver, and the change reaches the stand-in; deleting cancels the alarm and
    // removes the event there.
    @Test
    fun editedReminderSchedulesAlarmThenDeleteRemovesEvent() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val event = storedEvent()
        openCalendar()
        openStoredEvent(event)
        app.waitFor("Bez podsjetnika")
        chooseReminder(1)
        compose.waitUntil(30_000) { compose.onAllNodesWithText("15 minuta prije").fetchSemanticsNodes().size > 1 }
        compose.onNodeWithText("Spremi").performClick()
        compose.waitUntil(30_000) { stored { getNeedSync() }.any { it.reminderAt == 15 } }
        sync()
        assertTrue(backendEvents().any { it.title == "Ispit" && it.reminderAt == 15 })
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(event.eventDateTime.minusMinutes(15).millis, alarm.triggerAtMs)
        assertEquals(ReminderReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)

        openStoredEvent(event)
        compose.onNodeWithText("Obriši događaj").performScrollTo().performClick()
        compose.waitUntil(30_000) { stored { getDeleted() }.isNotEmpty() }
        assertTrue(alarms.scheduledAlarms.isEmpty())
        sync()
        assertTrue(backendEvents().none { it.title == "Ispit" })
    }

    // Two new events made in the form, a year and two years ahead, each with its reminder,
    // keep an alarm each at its own time.
    @Test
    fun newEventsKeepTheirOwnAlarms() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        openCalendar()
        val first = createEvent("Seminarski rad", yearsAhead = 1, reminderIndex = 2)
        val second = createEvent("Konsultacije", yearsAhead = 2, reminderIndex = 1)
        assertEquals(setOf(first, second), alarms.scheduledAlarms.map { it.triggerAtMs }.toSet())
    }

    // A reminder that is not among the options (set elsewhere) opens the picker on the first one.
    @Test
    fun reminderOutsideTheOptionsOpensThePickerOnTheFirst() {
        val event = storedEvent(reminderAt = 45)
        openCalendar()
        openStoredEvent(event)
        app.waitFor("45 minuta prije")
        compose.onNodeWithContentDescription("show reminder options").performClick()
        app.waitFor("Bez podsjetnika")
    }

    /** Makes an event in the form and returns its reminder's time once its alarm is set. */
    private fun createEvent(title: String, yearsAhead: Int, reminderIndex: Int): Long {
        compose.onNodeWithContentDescription("add").performClick()
        app.waitFor("Novi događaj")
        compose.onNodeWithText("Naziv događaja").performTextInput(title)
        compose.onNodeWithContentDescription("show date picker").performClick()
        val year = DateTime.now().year
        compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("$year"))).performScrollToIndex(20 + yearsAhead)
        compose.waitUntil(30_000) { compose.onAllNodesWithText("${year + yearsAhead}", substring = true).fetchSemanticsNodes().size > 1 }
        compose.onNodeWithContentDescription("show date picker").performClick()
        chooseReminder(reminderIndex)
        // The form's view model, whose scope saves the event, stays until the clock moves the form away.
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText("Spremi").performClick()
        var trigger = 0L
        compose.waitUntil(30_000) {
            trigger = stored { getNeedSync() }.find { it.title == title }?.let { it.eventDateTime.minusMinutes(it.reminderAt!!).millis } ?: 0L
            alarms.scheduledAlarms.any { it.triggerAtMs == trigger }
        }
        compose.mainClock.autoAdvance = true
        compose.waitUntil(30_000) { compose.onAllNodesWithText("Novi događaj").fetchSemanticsNodes().isEmpty() }
        return trigger
    }

    // After a boot the reminders are set again; without the exact-alarm permission none is set
    // and the user is told so.
    @Test
    fun bootReschedulesRemindersOrAsksForPermission() {
        val event = storedEvent(reminderAt = 60)
        val notifications = shadowOf(app.app.getSystemService(NotificationManager::class.java))
        BootReceiver().onReceive(app.app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertEquals("Nedostaje dozvola za zakazivanje alarma", notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE))

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        BootReceiver().onReceive(app.app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(event.eventDateTime.minusHours(1).millis, alarms.scheduledAlarms.single().triggerAtMs)
    }

    // The alarm's broadcast shows the reminder on the "reminders" channel; its tap opens the calendar.
    @Test
    fun reminderShowsNotificationThatOpensCalendar() {
        val event = storedEvent(reminderAt = 15)
        ReminderReceiver().onReceive(app.app, Intent().putExtra("event_json", Json.encodeToString(event)))
        val notification = shadowOf(app.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("reminders", notification.channelId)
        assertEquals("Ispit", notification.extras.getString(Notification.EXTRA_TEXT))
        val tap = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals("udg://app.example/calendar", tap.dataString)
        app.open(tap.dataString!!)
        app.waitFor("Kalendar")
    }
}
