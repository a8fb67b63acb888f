/*
 * Exposes notification preferences, the notification list and the unread notifications to the UI,
 * and forwards switch, refresh and read-all requests to NotificationManager on coroutines started
 * with Dispatchers.IO. Each switch setter wraps its manager call in runCatchingProgress on that
 * switch's own state flow and passes the result to handleWithSnack. Group data tied to a
 * notification is decoded on demand from JSON stored in that notification.
 */
package me.co.pririvex.udg.view_model

import android.util.Log
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import me.co.pririvex.udg.manager.NotificationManager
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.UserManager
import me.co.pririvex.udg.rest.dto.groups.GroupOutputDto
import me.co.pririvex.udg.util.runCatchingProgress

class NotificationViewModel @Inject constructor(
    userManager: UserManager,
    preferenceManager: PreferenceManager,
    private val notificationManager: NotificationManager
) : BaseViewModel(userManager, preferenceManager) {

    /**
     * Stored preference values, read as they stand from PreferenceManager and kept apart from the
     * switch state flows below.
     */
    val universityNotificationsEnabled = preferenceManager.notificationsUniversity
    val facultyNotificationsEnabled = preferenceManager.notificationsFaculty
    val subjectsNotificationsEnabled = preferenceManager.notificationsSubjects
    val notifications = notificationManager.notifications()
    val unreadNotifications = notificationManager.unread()

    /**
     * One flow per switch, each starting false; the matching setter uses it as the receiver of
     * runCatchingProgress.
     */
    val facultyNotificationSwitchState = MutableStateFlow(false)
    val universityNotificationSwitchState = MutableStateFlow(false)
    val subjectNotificationSwitchState = MutableStateFlow(false)

    fun setUniversityNotificationsEnabled(enabled: Boolean) {
        launch(Dispatchers.IO) {
            universityNotificationSwitchState.runCatchingProgress {
                notificationManager.setUniversityNotificationsEnabled(
                    enabled
                ).handleWithSnack()
            }
        }
    }

    fun setFacultyNotificationsEnabled(enabled: Boolean) {
        launch(Dispatchers.IO) {
            facultyNotificationSwitchState.runCatchingProgress {
                notificationManager.setFacultyNotificationsEnabled(
                    enabled
                ).handleWithSnack()
            }
        }
    }

    fun setSubjectsNotificationsEnabled(enabled: Boolean) {
        launch(Dispatchers.IO) {
            subjectNotificationSwitchState.runCatchingProgress {
                notificationManager.setSubjectsNotificationsEnabled(
                    enabled
                ).handleWithSnack()
            }
        }
    }

    /**
     * Each emission of the notification with this id is mapped to decoded groups, and mapLatest
     * drops an unfinished decode when a newer emission arrives. A null notification, data or JSON
     * field yields null, and so does a decode failure, which is printed and sent to Crashlytics
     * rather than thrown.
     */
    fun getGroupsDataFromNotification(id: Long): Flow<GroupOutputDto?> {
        return notificationManager.getNotification(id).mapLatest {
            val groupsJson = it?.data?.studentGroupsJson ?: return@mapLatest null
            return@mapLatest groupsJson.runCatching {
                Json.decodeFromString<GroupOutputDto>(this)
            }.onFailure {
                it.printStackTrace()
                Firebase.crashlytics.recordException(it)
            }.getOrNull()
        }
    }

    /**
     * firstOrNull reads only the first stored token, and a missing one is logged as empty text.
     */
    fun printCurrentFcmToken() {
        launch {
            Log.d("FCM TOKEN", preferenceManager.notificationToken.firstOrNull().orEmpty())
        }
    }

    /**
     * The callback runs on the main thread once the refresh result has gone through
     * handleWithSnack, and runCatching discards any exception it throws.
     */
    fun refreshNotifications(callback: () -> Unit) {
        launch(Dispatchers.IO) {
            notificationManager.refresh().handleWithSnack()
            withContext(Dispatchers.Main) {
                runCatching {
                    callback()
                }
            }
        }
    }


    /**
     * Unlike the setters, this call has no progress state and no handleWithSnack step.
     */
    fun markAllAsRead() {
        launch(Dispatchers.IO) {
            notificationManager.markAsReadAll()
        }
    }
}
