package me.co.pririvex.udg.manager.impl

import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import org.joda.time.DateTime
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import me.co.pririvex.udg.data.entity.Notification
import me.co.pririvex.udg.data.entity.NotificationData
import me.co.pririvex.udg.data.repository.NotificationRepository
import me.co.pririvex.udg.exception.HandledException
import me.co.pririvex.udg.manager.NotificationManager
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.UserManager
import me.co.pririvex.udg.rest.dto.notification.RegisterTokenDto
import me.co.pririvex.udg.rest.service.DeviceService
import me.co.pririvex.udg.rest.service.NotificationService
import me.co.pririvex.udg.util.tokenFlow

@Singleton
class NotificationManagerImpl @Inject constructor(
    private val notificationService: NotificationService,
    private val notificationRepository: NotificationRepository,
    private val preferenceManager: PreferenceManager,
    private val userManager: UserManager,
    private val deviceService: DeviceService
) : NotificationManager {
    /**
     * Recounts whenever the last-read time changes; flatMapLatest drops the count for the previous
     * time.
     */
    override fun unread(): Flow<Int> = preferenceManager.getLastReadNotifications()
        .flatMapLatest { time -> notificationRepository.countAfter(time) }

    override fun notifications(): Flow<List<Notification>> = notificationRepository.getAll()

    override fun getNotification(id: Long): Flow<Notification?> = notificationRepository.get(id)

    override suspend fun setUniversityNotificationsEnabled(enabled: Boolean): Result<*> {
        // Bridges the callback-based Firebase task into a suspend call: first() waits for the
        // single Task sent on completion, and close() ends the flow so awaitClose() returns.
        val task = callbackFlow<Task<Void>> {
            if (enabled) Firebase.messaging.subscribeToTopic("university")
                .addOnCompleteListener {
                    trySendBlocking(it)
                    close()
                }.addOnFailureListener { close(it) }
            else Firebase.messaging.unsubscribeFromTopic("university")
                .addOnCompleteListener {
                    trySendBlocking(it)
                    close()
                }.addOnFailureListener { close(it) }

            awaitClose()
        }.first()

        // The stored preference changes only after Firebase reports success, so it keeps matching
        // the real topic subscription.
        if (task.isSuccessful) preferenceManager.setNotificationsUniversity(enabled)
        return when {
            task.isSuccessful -> Result.success(null)
            // A failed task with no exception still yields a failure result rather than a success.
            task.exception != null -> Result.failure<Unit>(task.exception!!)
            else -> Result.failure<Unit>(Exception("Unknown result"))
        }
    }

    override suspend fun setFacultyNotificationsEnabled(enabled: Boolean): Result<*> {
        val task = callbackFlow<Task<Void>> {
            // The topic name is "faculty." plus the logged user's faculty in upper case; with no
            // logged user or no faculty, the call fails before any subscription is attempted.
            val faculty = userManager.getLoggedUser().firstOrNull()?.faculty?.uppercase()
                ?: throw HandledException("Fakultet nije pronađen")

            if (enabled) Firebase.messaging.subscribeToTopic("faculty.$faculty")
                .addOnCompleteListener {
                    trySendBlocking(it)
                    close()
                }.addOnFailureListener { close(it) }
            else Firebase.messaging.unsubscribeFromTopic("faculty.$faculty")
                .addOnCompleteListener {
                    trySendBlocking(it)
                    close()
                }.addOnFailureListener { close(it) }

            awaitClose()
        }.first()

        if (task.isSuccessful) preferenceManager.setNotificationsFaculty(enabled)
        return when {
            task.isSuccessful -> Result.success(null)
            task.exception != null -> Result.failure<Unit>(task.exception!!)
            else -> Result.failure<Unit>(Exception("Unknown result"))
        }
    }

    override suspend fun setSubjectsNotificationsEnabled(enabled: Boolean): Result<*> {
        // Token lookup and the device registration request run inside runCatching, so a missing
        // token or a network error comes back as a failure result instead of being thrown.
        val result = kotlin.runCatching {
            val token =
                Firebase.messaging.tokenFlow().firstOrNull() ?: throw Exception("Missing FCM token")

            if (enabled) deviceService.registerNotificationToken(RegisterTokenDto(token))
            else deviceService.unregisterNotificationToken(token)
        }

        // The preference is written only when the server call succeeded.
        if (result.isSuccess) preferenceManager.setNotificationsSubjects(enabled)
        return result
    }

    override suspend fun markAsReadAll() {
        // Everything created before this moment counts as read, so unread() drops to the count
        // after now.
        preferenceManager.setLastReadNotifications(DateTime.now())
    }

    override suspend fun refresh() = runCatching {
        val notifications = notificationService.getNotifications().map {
            // Any type other than "topic" is stored as Private.
            Notification(it.id,
                if (it.type == "topic") Notification.Type.Topic else Notification.Type.Private,
                it.title,
                it.body,
                DateTime.parse(it.createdTime),
                it.topic,
                it.data?.let { data -> NotificationData(data.studentGroups, data.carSharing) })
        }

        // Runs only after every item has been mapped; a parse failure on any createdTime leaves
        // the stored list untouched and returns a failure.
        notificationRepository.clearAndSave(notifications)

        notifications
    }
}
