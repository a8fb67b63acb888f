/*
 * Pushes locally changed calendar events to a remote calendar service as a background WorkManager
 * job. doWork runs deleteEvents and then syncEvents; each reads pending events from
 * CalendarEventRepository and calls CalendarService once per event. A local row is removed or
 * marked synced only after its server call succeeds, so unfinished events are picked up again by a
 * later run.
 */
package me.co.pririvex.udg.worker

import android.content.Context
import android.util.Log
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import me.co.pririvex.udg.data.repository.CalendarEventRepository
import me.co.pririvex.udg.rest.dto.calendar.toInputDto
import me.co.pririvex.udg.rest.service.CalendarService

@HiltWorker
class CalendarEventSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val calendarEventRepository: CalendarEventRepository,
    private val calendarService: CalendarService,
) : CoroutineWorker(appContext, params) {
    /**
     * An exception that escapes either step is reported to Crashlytics and the whole job is
     * retried. Per-event failures inside syncEvents are skipped instead and do not cause a retry.
     */
    override suspend fun doWork(): Result {
        return try {
            deleteEvents()
            syncEvents()

            Result.success()
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
            Result.retry()
        }
    }

    private suspend fun deleteEvents() {
        val deletedEvents = calendarEventRepository.getDeleted()
        for (event in deletedEvents) {
            val externalId = event.externalId

            // An event that was never sent to the server has nothing to delete remotely, so only
            // the local row is removed.
            if (externalId == null) {
                calendarEventRepository.delete(event)
                continue
            }

            val response = calendarService.delete(externalId)
            // On an unsuccessful response the row stays, so getDeleted returns it again on a later
            // run, even though the job still reports success.
            if (response.isSuccessful) {
                calendarEventRepository.delete(event)
            }
        }
    }

    private suspend fun syncEvents() {
        val needSyncEvents = calendarEventRepository.getNeedSync()
        for (event in needSyncEvents) {
            val externalId = event.externalId
            val externalEvent = try {
                if (externalId != null) {
                    calendarService.update(externalId, event.toInputDto())
                } else null
            } catch (t: Throwable) {
                // Skipping leaves needSync set, so the event is tried again next run.
                continue
            }

            // Events unknown to the server are created there instead
            val newExternalEvent = externalEvent ?: try {
                calendarService.create(event.toInputDto())
            } catch (t: Throwable) {
                continue
            }

            // Storing the server id makes later runs update this event instead of creating a
            // duplicate.
            event.externalId = newExternalEvent.id
            event.needSync = false
            calendarEventRepository.save(event)
        }
    }

    companion object {
        /**
         * KEEP ignores this call while a "reminders-sync" job is already enqueued or running, and
         * the job waits for a connected network.
         */
        fun enqueueUnique(context: Context) {
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "reminders-sync",
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequestBuilder<CalendarEventSyncWorker>()
                        .setConstraints(
                            Constraints.Builder()
                                .setRequiredNetworkType(NetworkType.CONNECTED)
                                .build()
                        )
                        .build()
                )
            Log.d("CalendarEventSyncWorker", "Enqueued reminders sync worker")
        }
    }
}
