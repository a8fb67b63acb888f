/*
 * Registers this device's Firebase messaging token with the backend for the logged-in user, as a
 * WorkManager coroutine job. The companion enqueues it as unique work that needs a network
 * connection. doWork checks for a user, reads the current token and skips the upload if it equals
 * the stored one. Otherwise it calls the device service, and on success it stores the token and
 * pushes the saved faculty and university flags into the notification manager. A 409 conflict ends
 * the work as failure, while other errors ask for a retry.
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
import com.google.firebase.messaging.FirebaseMessaging

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

import me.co.pririvex.udg.manager.NotificationManager
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.UserManager
import me.co.pririvex.udg.rest.dto.notification.RegisterTokenDto
import me.co.pririvex.udg.rest.service.DeviceService
import me.co.pririvex.udg.util.tokenFlow

import retrofit2.HttpException

class UploadNotificationTokenWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val deviceService: DeviceService,
    private val preferenceManager: PreferenceManager,
    private val userManager: UserManager,
    private val notificationManager: NotificationManager
) : CoroutineWorker(appContext, params) {
    private val tag = "UploadTokenWorker"

    override suspend fun doWork(): Result {
        // Only the first emission is read; no user, or an empty flow, ends the job without
        // retrying.
        userManager.getLoggedUser().firstOrNull() ?: run {
            Log.w(tag, "Not logged in")
            return Result.failure()
        }

        val firebaseMessaging = FirebaseMessaging.getInstance()

        val token = firebaseMessaging.tokenFlow().firstOrNull() ?: run {
            Log.w(tag, "Token not found")
            return Result.failure()
        }

        // A null saved token never equals the fetched one, so the first run always uploads.
        val savedToken = preferenceManager.notificationToken.firstOrNull()

        // Nothing to do if this token was already registered
        if (token == savedToken) {
            return Result.success()
        }

        // runCatching turns a thrown exception into a value, so thrown errors and unsuccessful
        // responses are both handled below.
        val response = runCatching { deviceService.registerNotificationToken(RegisterTokenDto(token)) }
        val exception = response.exceptionOrNull()

        if (exception != null) {
            // A 409 means the token belongs to another user, so retrying would only repeat the
            // conflict.
            if (exception is HttpException && exception.code() == 409) {

                Log.w(tag, exception.message())

                return Result.failure()
            }

            // Any other thrown error is reported to Crashlytics and retried under WorkManager's
            // backoff.
            exception.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(exception)

            return Result.retry()
        }

        val httpResponse = response.getOrNull()

        // The != true check treats a null response the same as a non-2xx status.
        if (httpResponse?.isSuccessful != true) {
            if (httpResponse?.code() == 409) {
                // that token is already registered for other user
                Log.w(tag, httpResponse.message() ?: "This token is already registered for another user")

                return Result.failure()
            }
            Log.d(tag, "Response was not successful, marking work for retry...")
            return Result.retry()
        }

        val result = Result.success()

        // The token is saved only after a successful upload, so a failed run leaves the old value
        // and the next run uploads again.
        preferenceManager.setNotificationToken(token)

        Log.d(tag, "Successfully registered token")

        // TODO: move this somewhere else so notification panel is updated even if we don't reregister token
        val facultyNotificationsEnabled = preferenceManager.notificationsFaculty.first()
        notificationManager.setFacultyNotificationsEnabled(facultyNotificationsEnabled)

        val universityNotificationsEnabled = preferenceManager.notificationsUniversity.first()
        notificationManager.setUniversityNotificationsEnabled(universityNotificationsEnabled)

        return result
    }

    companion object {
        /**
         * REPLACE cancels any pending or running job with this name, so only the newest request is
         * kept.
         */
        fun enqueueUnique(context: Context) {
            val uploadWorkRequest =
                OneTimeWorkRequestBuilder<UploadNotificationTokenWorker>()
                    // TODO: Confirm if checking the connection really is useful here
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build()

            WorkManager.getInstance(context).enqueueUniqueWork(
                "fcm-token-registration", ExistingWorkPolicy.REPLACE, uploadWorkRequest
            )

            Log.d("FCM Token", "Enqueued token upload worker")
        }
    }
}
