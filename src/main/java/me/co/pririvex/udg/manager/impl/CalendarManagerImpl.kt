/*
 * Keeps calendar events in the local repository, marks saved or deleted ones for upload, and
 * merges remote events into the same store. Saves and deletes always enqueue the unique
 * CalendarEventSyncWorker, and a refresh enqueues it only when it stored something. Saving one
 * event re-arms its exact reminder alarm, while a refresh that stores something re-arms the alarms
 * of all upcoming events. Each alarm is cancelled with the PendingIntent the event builds before
 * it is set again. On API 31 and later, if exact alarms are not allowed, a notification is shown
 * instead.
 */
package me.co.pririvex.udg.manager.impl

import android.content.Context
import android.app.AlarmManager
import android.app.PendingIntent
import android.os.Build
import android.util.Log
import androidx.core.app.AlarmManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import me.co.pririvex.udg.data.entity.CalendarEvent
import me.co.pririvex.udg.data.repository.CalendarEventRepository
import me.co.pririvex.udg.manager.CalendarManager
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.SystemNotificationManager
import me.co.pririvex.udg.rest.dto.calendar.toEntity
import me.co.pririvex.udg.rest.service.CalendarService
import me.co.pririvex.udg.util.toAtomFormat
import me.co.pririvex.udg.worker.CalendarEventSyncWorker
import org.joda.time.DateTime

@Singleton
class CalendarManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val calendarEventRepository: CalendarEventRepository,
    private val calendarService: CalendarService,
    private val preferenceManager: PreferenceManager,
    private val systemNotificationManager: SystemNotificationManager
) : CalendarManager {

    /**
     * Null when the system service is not an AlarmManager; every alarm step is then skipped
     * without error.
     */
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

    override suspend fun saveEvent(event: CalendarEvent) {
        // A new event (id 0) that carries an external id takes the id of the stored event with
        // that external id, so the save targets that row instead of adding a second one.
        if (event.id == 0L && event.externalId != null) {
            val existingEvent = calendarEventRepository.getByExternalId(event.externalId!!)
            if (existingEvent != null) {
                event.id = existingEvent.id
            }
        }

        // needSync flags the row for the worker to upload, and the fresh updatedAt lets this copy
        // win over older remote copies in refresh's comparison.
        event.needSync = true
        event.updatedAt = DateTime.now()
        calendarEventRepository.save(event)
        CalendarEventSyncWorker.enqueueUnique(context)

        if (alarmManager != null) {
            rescheduleEvent(event, alarmManager)
        }
    }

    private fun cancelReminderAlarm(event: CalendarEvent, alarmManager: AlarmManager) {
        val alarmPendingIntent: PendingIntent = event.toReceiverPendingIntent(context)
        alarmManager.cancel(alarmPendingIntent)
    }

    private fun scheduleAlarm(event: CalendarEvent, alarmManager: AlarmManager) {
        // With no reminder time, or one already past, nothing is set; the cancel done by the
        // caller still applies.
        val remindDateTime = event.toRemindDateTime() ?: return
        if (remindDateTime.isBeforeNow) return

        val alarmPendingIntent: PendingIntent = event.toReceiverPendingIntent(context)

        // Exact and allowed while idle, so the reminder fires at its time even when the device is
        // dozing.
        AlarmManagerCompat.setExactAndAllowWhileIdle(
            alarmManager,
            0,
            remindDateTime.millis,
            alarmPendingIntent
        )

        Log.d("CalendarManager", "Scheduled reminder at $remindDateTime")
    }

    override suspend fun delete(event: CalendarEvent) {
        if (alarmManager != null) {
            cancelReminderAlarm(event, alarmManager)
        }
        // The row is only marked as deleted, and the worker is enqueued to pass the deletion on.
        calendarEventRepository.markDeleted(event)
        CalendarEventSyncWorker.enqueueUnique(context)
    }

    override fun getEvent(id: Long): Flow<CalendarEvent?> {
        return calendarEventRepository.get(id)
    }

    override fun getNext(after: DateTime): Flow<CalendarEvent?> {
        return calendarEventRepository.getNext(after)
    }

    override fun getAll(): Flow<List<CalendarEvent>> {
        return calendarEventRepository.getAll()
    }

    override fun getBetween(from: DateTime, to: DateTime): Flow<List<CalendarEvent>> {
        return calendarEventRepository.getBetween(from = from, to = to)
    }

    /**
     * Any failure in reading preferences, fetching or saving is returned as a failed Result
     * instead of being thrown.
     */
    override suspend fun refresh(): Result<List<CalendarEvent>> {
        return runCatching {
            val now = DateTime.now()
            // The window runs from the last sync to one year ahead; now is taken before the fetch,
            // so a later change is asked for again next time.
            val last = preferenceManager.getLastReminderSync().first()
            val to = now.plusYears(1)

            // Remote ids are looked up in this map, so a remote id is matched against a local
            // externalId.
            val localEvents = calendarEventRepository
                .getAll()
                .first()
                .filter { it.externalId != null }
                .associateBy { it.externalId }

            val remote = calendarService.get(last.toAtomFormat(), to.toAtomFormat(), true)
                .mapNotNull { event ->
                    val localEvent = localEvents[event.id]
                    val event = event.toEntity()

                    // On equal timestamps the remote copy wins; for example, with local 10:05 and
                    // remote 10:00 the remote copy is dropped and the local change stays pending.
                    if (localEvent == null || event.updatedAt >= localEvent.updatedAt) {
                        event
                    } else {
                        null
                    }.also {
                        // The local primary key is copied so the save replaces that row, or is 0
                        // for an unseen event; the stored copy counts as synced and not deleted.
                        it?.id = localEvent?.id ?: 0
                        it?.needSync = false
                        it?.deleted = false
                    }
                }

            Log.d("Saving Events", remote.toString())
            // With nothing to store, the last sync time is left as it was, so the same window is
            // fetched again.
            if (remote.isNotEmpty()) {
                calendarEventRepository.save(*remote.toTypedArray())
                preferenceManager.setLastReminderSync(now)
                CalendarEventSyncWorker.enqueueUnique(context)
                rescheduleReminders()
            }

            remote
        }
    }

    override suspend fun rescheduleReminders() {
        // The field is copied to a non-null local value, and without an AlarmManager nothing
        // happens.
        val alarmManager = alarmManager ?: return

        if (!canScheduleExactAlarms(alarmManager)) {
            Log.w("CalendarManager", "Missing permission for exact alarm")
            systemNotificationManager.showMissingExactAlarmPermission()
            return
        }

        // Only events after now are re-armed; each is cancelled first so alarms are not set twice.
        calendarEventRepository.getAllAfter(DateTime.now()).first().forEach { event ->
            cancelReminderAlarm(event, alarmManager)
            scheduleAlarm(event, alarmManager)
        }
    }

    private fun rescheduleEvent(event: CalendarEvent, alarmManager: AlarmManager) {
        if (canScheduleExactAlarms(alarmManager)) {
            cancelReminderAlarm(event, alarmManager)
            scheduleAlarm(event, alarmManager)
        } else {
            Log.w("CalendarManager", "Missing permission for exact alarm")
            systemNotificationManager.showMissingExactAlarmPermission()
        }
    }

    // The exact alarm permission only exists from API 31 on
    private fun canScheduleExactAlarms(alarmManager: AlarmManager): Boolean {
        return Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()
    }
}
