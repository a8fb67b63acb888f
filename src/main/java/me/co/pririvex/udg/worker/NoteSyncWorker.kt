/*
 * Pushes locally pending note changes to the remote note service as a background WorkManager job.
 * doWork first handles notes marked deleted. Those with a remote id are deleted remotely and then
 * locally, and those without one are only removed locally. It then creates or updates each note
 * needing sync, clears its flag and stores the remote id it gets back. A failed remote call leaves
 * that note unchanged and makes the job ask for a retry, while the other notes still proceed.
 * enqueueUnique schedules the job under one unique name and requires a network connection.
 */
package me.co.pririvex.udg.worker

import android.content.Context
import android.util.Log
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
import kotlinx.coroutines.flow.first
import me.co.pririvex.udg.data.repository.NoteRepository
import me.co.pririvex.udg.rest.dto.note.toInputDto
import me.co.pririvex.udg.rest.service.NoteService

class NoteSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val noteRepository: NoteRepository,
    private val noteService: NoteService,
): CoroutineWorker(appContext, params) {
    private val tag = "NoteSyncWorker"

    override suspend fun doWork(): Result {
        // Starts as success, and any failed note downgrades it to retry. The loops keep running,
        // so one failure does not block the remaining notes.
        var result = Result.success()

        // first() takes a single snapshot of the flow rather than collecting later changes.
        noteRepository.getDeleted().first().forEach {
            Log.d(tag, "Deleting note $it")
            val externalId = it.externalId
            if (externalId != null) {
                val deleteResult = kotlin.runCatching {
                    noteService.delete(externalId)
                }
                if (deleteResult.isSuccess) {
                    noteRepository.delete(it)
                    Log.d(tag, "Deleted successfully $it")
                } else {
                    deleteResult.exceptionOrNull()?.printStackTrace()
                    result = Result.retry()
                }
            } else {
                // The note was never uploaded, so there is no remote copy to delete.
                noteRepository.delete(it)
            }
        }

        noteRepository.getNeedSync().first().forEach {
            Log.d(tag, "Synchronizing note $it")
            val dto = kotlin.runCatching {
                val externalId = it.externalId
                // Notes without a remote copy, or whose update yields nothing, are created remotely
                (if (externalId != null) noteService.update(externalId, it.toInputDto()) else null)
                    ?: noteService.create(it.toInputDto())
            }
            if (dto.isSuccess) {
                it.needSync = false
                // Keeps the old id when the response carries none. A newly created note gets its
                // remote id here, so later runs update it instead of creating it again.
                it.externalId = dto.getOrNull()?.id ?: it.externalId
                noteRepository.save(it)
                Log.d(tag, "Saved successfully $it")
            } else {
                dto.exceptionOrNull()?.also { e ->
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                result = Result.retry()
            }
        }

        return result
    }

    companion object {
        fun enqueueUnique(context: Context) {
            val workManager = WorkManager.getInstance(context)
            val request = OneTimeWorkRequestBuilder<NoteSyncWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // KEEP leaves an already pending or running "notes-sync" request in place and drops
            // the new one, so repeated calls never queue duplicates.
            workManager.enqueueUniqueWork("notes-sync", ExistingWorkPolicy.KEEP, request)
            Log.d("NoteSyncWorker", "Enqueued notes sync worker")
        }
    }
}
