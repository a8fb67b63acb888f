/*
 * Shows Android notifications for Firebase push messages, calendar reminders and a missing
 * exact-alarm permission, and builds the PendingIntents those notifications open. setup registers
 * the fixed channel set once. show(RemoteMessage) checks the user's preference for the message's
 * channel, derives a notification id, and picks a deep link from the message data. It creates the
 * channel if it is missing before posting. Calendar reminders reuse one request code derived from
 * the event for the notification id and every PendingIntent tied to that event. The top-level
 * helpers add FLAG_IMMUTABLE on API 23 and above through getFlags.
 */
package me.co.pririvex.udg.manager.impl

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.net.toUri
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URLEncoder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import me.co.pririvex.udg.MainActivity
import me.co.pririvex.udg.R
import me.co.pririvex.udg.data.entity.CalendarEvent
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.manager.SystemNotificationManager
import me.co.pririvex.udg.receiver.ReminderReceiver

/**
 * Application-wide singleton, so every caller posts through the same application Context and
 * PreferenceManager.
 */
@Singleton
class SystemNotificationManagerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val preferenceManager: PreferenceManager
) : SystemNotificationManager {

    private val tag = "NotificationManager"

    /**
     * Registers all five channels; all five ids match a branch of buildNotificationChannel, so
     * none of the let blocks is skipped.
     */
    override fun setup() {
        // Notification channels only exist from API 26, so there is nothing to register below
        // that.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            return
        }

        val notificationManager = NotificationManagerCompat.from(context)

        buildNotificationChannel("faculty")?.let {
            notificationManager.createNotificationChannel(it)
        }

        buildNotificationChannel("university")?.let {
            notificationManager.createNotificationChannel(it)
        }

        buildNotificationChannel("subjects")?.let {
            notificationManager.createNotificationChannel(it)
        }

        buildNotificationChannel("reminders")?.let {
            notificationManager.createNotificationChannel(it)
        }

        buildNotificationChannel("default")?.let {
            notificationManager.createNotificationChannel(it)
        }
    }

    /**
     * Maps a known channel id to its channel definition and returns null for any other id, so
     * callers skip creation for unknown ids. Only "reminders" uses IMPORTANCE_HIGH; the others use
     * IMPORTANCE_DEFAULT.
     */
    private fun buildNotificationChannel(id: String): NotificationChannelCompat? {
        return when (id) {
            "faculty" -> NotificationChannelCompat
                .Builder("faculty", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName("Obavještenja sa fakulteta")
                .setDescription("Novosti sa fakulteta")
                .build()
            "university" -> NotificationChannelCompat
                .Builder("university", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName("Obavještenja sa univerziteta")
                .setDescription("Novosti sa univerziteta")
                .build()
            "subjects" -> NotificationChannelCompat
                .Builder("subjects", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName("Predmetna obavještenja")
                .setDescription("Novosti sa prijavljenih predmeta")
                .build()
            "reminders" -> NotificationChannelCompat
                .Builder("reminders", NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName("Podsjetnici")
                .setDescription("Podsjetnici sa kalendara")
                .build()
            "default" -> NotificationChannelCompat
                .Builder("default", NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName("Osnovne")
                .setDescription("Osnovna obavještenja")
                .build()
            else -> null
        }
    }

    /**
     * Builds the same "reminders" definition as buildNotificationChannel and registers it. It runs
     * before every reminder post, so the channel exists even if setup never ran.
     */
    private fun createReminderChannel(notificationManager: NotificationManagerCompat) {
        val reminderChannel =
            NotificationChannelCompat.Builder("reminders", NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName("Podsjetnici")
                .setDescription("Podsjetnici sa kalendara")
                .build()

        notificationManager.createNotificationChannel(reminderChannel)
    }

    /**
     * Posts a push message, unless the user turned off its channel in preferences.
     */
    override fun show(message: RemoteMessage) {
        // A message with no notification payload or no channel id falls back to "default".
        val channelId = message.notification?.channelId ?: "default"
        // runBlocking blocks the calling thread until the preference flows give their current
        // value.
        val isEnabled = runBlocking { isChannelEnabled(channelId) }
        if (!isEnabled) {
            Log.d(tag, "Channel disabled, ignoring message")
            return
        }

        // A numeric message id is used as is, for example "42" gives 42. Any other string uses its
        // hashCode, and a null id gives 1. Messages that map to the same id replace each other.
        val id = message.messageId?.toIntOrNull()
            ?: message.messageId?.hashCode()
            ?: 1

        // The notification id is also the PendingIntent request code. With FLAG_UPDATE_CURRENT,
        // this keeps separate messages from sharing one PendingIntent.
        val pendingIntent = createPendingIntent(context, id, message)

        val notification = NotificationCompat
            .Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_stat_name)
            .setContentTitle(message.notification?.title)
            .setContentText(message.notification?.body)
            .setSound(message.notification?.sound?.let { Uri.parse(it) })
            .setPriority(message.notification?.notificationPriority ?: NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()

        val notificationManager = NotificationManagerCompat.from(context)
        Log.d(tag, "Showing notification $id")

        // A channel id sent by the server that is not yet registered is created on demand, but
        // only for the five known ids.
        if (notificationManager.getNotificationChannel(channelId) == null) {
            buildNotificationChannel(channelId)?.let {
                notificationManager.createNotificationChannel(it)
            }
        }

        // Posting with an id already showing replaces that notification instead of adding another
        // one.
        notificationManager.notify(id, notification)
    }

    private fun createPendingIntent(context: Context, requestCode: Int, message: RemoteMessage): PendingIntent? {
        Log.d(tag, "Message data ${message.data}")
        val intent: Intent = when {
            // Car-sharing takes precedence when both keys are present. The value is URI-encoded so
            // it stays a single path segment in the deep link (navigation decodes it as a URI).
            message.data.containsKey("car-sharing") -> {
                toDeepLinkIntent(
                    context,
                    "udg://app.example/car-sharing/offer/${
                        Uri.encode(
                            message.data["car-sharing"],
                        )
                    }",
                )
            }

            // Checked only when "car-sharing" is absent.
            message.data.containsKey("student_groups") -> {
                toDeepLinkIntent(
                    context,
                    "udg://app.example/groups/notification-invite/${
                        Uri.encode(
                            message.data["student_groups"],
                        )
                    }",
                )
            }

            else -> {
                // With no recognised data key, the tap starts MainActivity in a fresh task and
                // clears any existing one.
                Intent(context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
        }
        // Wraps the intent with its parent stack, so Back from the opened screen goes up to the
        // app instead of closing it.
        return intent.toPendingIntent(context, requestCode)
    }

    /**
     * Shows a calendar reminder. Its id is the event's request code, so showing the same event
     * again replaces the earlier notification.
     */
    override fun show(calendarEvent: CalendarEvent) {
        val notification =
            NotificationCompat.Builder(context, "reminders")
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                .setContentTitle("Podsjetnik")
                .setContentText(calendarEvent.title)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setContentIntent(calendarEvent.toPendingIntent(context))
                .setAutoCancel(true)
                .build()

        val notificationManager = NotificationManagerCompat.from(context)

        // Registers the reminders channel right before posting, so this works even before setup
        // has run.
        createReminderChannel(notificationManager)

        notificationManager.notify(calendarEvent.toRequestCode(), notification)
    }

    /**
     * Prompts the user to allow exact alarms. Without that permission, reminders cannot be
     * scheduled on time.
     */
    override fun showMissingExactAlarmPermission() {
        // The exact-alarm permission and its settings screen exist only from API 31.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            return
        }

        val notification =
            NotificationCompat.Builder(context, "reminders")
                .setSmallIcon(R.mipmap.ic_launcher_foreground)
                .setContentTitle("Nedostaje dozvola za zakazivanje alarma")
                .setContentText("Ukoliko ne dozvolite zakazivanje alarma, aplikacija neće biti u mogućnosti da vas obavjesti o dolazećim podsjetnicima")
                .setCategory(NotificationCompat.CATEGORY_STATUS)
                .setContentIntent(getAlarmReminderSystemSettingIntent(context))
                .setAutoCancel(true)
                .build()

        val notificationManager = NotificationManagerCompat.from(context)

        createReminderChannel(notificationManager)

        // The fixed id -12 keeps repeated prompts to a single notification. The same number is the
        // request code in getAlarmReminderSystemSettingIntent.
        notificationManager.notify(-12, notification)
    }

    /**
     * Only the university, faculty and subjects channels have user toggles. Every other id,
     * including "reminders" and "default", is always enabled. first() reads the current stored
     * value and stops collecting.
     */
    private suspend fun isChannelEnabled(channelId: String): Boolean {
        return when (channelId) {
            "university" -> preferenceManager.notificationsUniversity.first()
            "faculty" -> preferenceManager.notificationsFaculty.first()
            "subjects" -> preferenceManager.notificationsSubjects.first()
            else -> true
        }
    }
}

// Request code derived from the event id, shared by its notification and pending intents
fun CalendarEvent.toRequestCode(): Int = id.toUInt().toInt()

/**
 * Opens the calendar screen. It uses the event's request code, so each event keeps its own
 * PendingIntent.
 */
fun CalendarEvent.toPendingIntent(context: Context): PendingIntent? {
    val requestCode = toRequestCode()
    return toDeepLinkIntent(context, "udg://app.example/calendar").toPendingIntent(context, requestCode)
}

/**
 * Explicit intent to MainActivity that carries the deep link as its data URI. No other app can
 * resolve it.
 */
fun toDeepLinkIntent(context: Context, deepLink: String): Intent =
    Intent(Intent.ACTION_VIEW, deepLink.toUri(), context, MainActivity::class.java)

/**
 * Returns null when TaskStackBuilder cannot build a PendingIntent. Callers pass that null straight
 * to setContentIntent.
 */
fun Intent.toPendingIntent(context: Context, requestCode: Int): PendingIntent? {
    return TaskStackBuilder.create(context).run {
        addNextIntentWithParentStack(this@toPendingIntent)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent instead of
        // keeping the old ones.
        getPendingIntent(requestCode, getFlags(PendingIntent.FLAG_UPDATE_CURRENT))
    }
}

/**
 * Broadcast to ReminderReceiver carrying the whole event as JSON under "event_json". It shares the
 * request code with the event's activity intents, but a broadcast PendingIntent is distinct from
 * an activity one.
 */
fun CalendarEvent.toReceiverPendingIntent(context: Context): PendingIntent {
    val requestCode = toRequestCode()
    val intent = Intent(context, ReminderReceiver::class.java)
    intent.putExtra("event_json", Json.encodeToString(this))
    // Calling this again for the same event updates the stored JSON through FLAG_UPDATE_CURRENT
    // rather than creating a second PendingIntent.
    return PendingIntent.getBroadcast(context, requestCode, intent, getFlags(PendingIntent.FLAG_UPDATE_CURRENT))
}

/**
 * Deep link to the edit screen with the event id as the last path segment, wrapped with its parent
 * stack like toPendingIntent.
 */
fun CalendarEvent.toEditEventPendingIntent(context: Context): PendingIntent? {
    val requestCode = toRequestCode()
    val intent = Intent(
        Intent.ACTION_VIEW,
        "udg://app.example/calendar/edit/$id".toUri(),
        context,
        MainActivity::class.java
    )
    return TaskStackBuilder.create(context).run {
        addNextIntentWithParentStack(intent)
        getPendingIntent(requestCode, getFlags(PendingIntent.FLAG_UPDATE_CURRENT))
    }
}

/**
 * Implicit intent to the system's exact-alarm permission screen, with request code -12 to match
 * the prompt notification.
 */
fun getAlarmReminderSystemSettingIntent(context: Context): PendingIntent {
    val intent = Intent()
    intent.action = "android.settings.REQUEST_SCHEDULE_EXACT_ALARM"
    return PendingIntent.getActivity(context, -12, intent, getFlags(PendingIntent.FLAG_UPDATE_CURRENT))
}

// Adds FLAG_IMMUTABLE on API 23 and above
fun getFlags(flag: Int): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flag or PendingIntent.FLAG_IMMUTABLE else flag
