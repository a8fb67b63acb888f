/*
 * Exposes calendar data from CalendarManager to the UI as Flows: one day's events, day-by-day
 * models over a range, a single event, the next event after a time, and reminder options taken
 * from the current config. Save, delete and refresh run as fire-and-forget coroutines through the
 * inherited launch, and refresh reports its result with handleWithSnack before calling back on the
 * main thread.
 */
package me.co.pririvex.udg.view_model

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.co.pririvex.udg.data.entity.CalendarEvent
import me.co.pririvex.udg.manager.CalendarManager
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.UserManager
import me.co.pririvex.udg.rest.dto.ConfigDto
import me.co.pririvex.udg.ui.calendar.model.CalendarDayModel
import me.co.pririvex.udg.util.isSameDay
import org.joda.time.DateTime

class CalendarViewModel @Inject constructor(
    userManager: UserManager,
    preferenceManager: PreferenceManager,
    private val calendarManager: CalendarManager
) : BaseViewModel(userManager, preferenceManager) {

    fun getSelectedDateEvents(date: DateTime?): Flow<List<CalendarEvent>> {
        return if (date != null) {
            val start: DateTime = date.withTimeAtStartOfDay()
            // The end is the day's last second, for example 00:00:00 to 23:59:59, so the range
            // stops short of the next midnight.
            val end: DateTime = date.withTimeAtStartOfDay().plusDays(1).minusSeconds(1)
            calendarManager.getBetween(start, end)
        } else {
            // A null date yields a flow that completes without emitting anything, not an empty
            // list.
            emptyFlow()
        }
    }

    fun refresh(callback: () -> Unit) {
        launch(Dispatchers.IO) {
            val result = calendarManager.refresh()
            handleWithSnack(result)
            withContext(Dispatchers.Main) {
                // The callback runs on Main after the refresh and snack handling finish, and
                // runCatching swallows any exception it throws.
                runCatching { callback() }
            }
        }
    }

    fun getCalendarEventsBetween(from: DateTime, to: DateTime): Flow<List<CalendarDayModel>> {
        // mapLatest cancels a grouping still in progress when a newer event list arrives.
        return calendarManager.getBetween(from, to).mapLatest { events ->
            val now = DateTime.now()
            val calendarDays: MutableList<CalendarDayModel> = mutableListOf()
            val groupBy: Map<DateTime, List<CalendarEvent>> =
                events.groupBy { it.eventDateTime.withTimeAtStartOfDay() }
            // One day model per day from the start of `from` up to (not including) `to`
            var currentDay = from.withTimeAtStartOfDay()
            // Days whose midnight falls before `to` are included: from at 10:00 on day 1 and to at
            // midnight of day 4 give days 1 to 3, but a `to` at 09:00 on day 4 also adds day 4.
            while (currentDay.isBefore(to)) {
                calendarDays.add(
                    CalendarDayModel(
                        currentDay.isSameDay(now),
                        groupBy[currentDay] ?: listOf(),
                        currentDay
                    )
                )
                currentDay = currentDay.plusDays(1)
            }
            return@mapLatest calendarDays
        }
    }

    fun save(event: CalendarEvent) {
        launch {
            calendarManager.saveEvent(event)
        }
    }

    fun delete(event: CalendarEvent) {
        launch {
            calendarManager.delete(event)
        }
    }

    fun get(id: Long): Flow<CalendarEvent?> {
        return calendarManager.getEvent(id)
    }

    fun getNext(after: DateTime): Flow<CalendarEvent?> {
        return calendarManager.getNext(after)
    }

    fun getRemindMeOptions(): Flow<Map<Int?, String?>> {
        // Null configs or missing options are skipped, and options with duplicate values keep the
        // last text.
        return currentConfig.mapNotNull { configDto: ConfigDto? ->
            configDto?.configuration?.calendarRemindMeOptions?.associate { it.value to it.text }
        }
    }
}
