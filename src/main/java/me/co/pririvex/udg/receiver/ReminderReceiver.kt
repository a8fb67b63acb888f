/*
 * Broadcast receiver that turns an intent carrying a JSON-encoded CalendarEvent into a
 * notification through the injected SystemNotificationManager.
 */
package me.co.pririvex.udg.receiver

import android.content.Context
import android.content.Intent
import android.util.Log
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import me.co.pririvex.udg.data.entity.CalendarEvent
import me.co.pririvex.udg.data.repository.CalendarEventRepository
import me.co.pririvex.udg.manager.SystemNotificationManager

@AndroidEntryPoint
class ReminderReceiver : Hilt_ReminderReceiver() {
    @Inject
    lateinit var calendarEventRepository: CalendarEventRepository

    @Inject
    lateinit var notificationManager: SystemNotificationManager

    override fun onReceive(context: Context?, intent: Intent?) {
        // Hilt injects both fields here, so this comes before notificationManager is used.
        super.onReceive(context, intent)
        Log.d(TAG, "Received reminder ${intent?.extras}")
        // Only the "event_json" string extra is read, and a null intent or a missing extra skips
        // this block and reaches the error log below.
        intent?.getStringExtra("event_json")?.let { eventJson ->
            runCatching {
                val event = Json.decodeFromString<CalendarEvent>(eventJson)
                Log.d(TAG, "Showing event $event")
                notificationManager.show(event)
            }.onFailure {
                it.printStackTrace()
            }
            // Returns whether or not decoding succeeded, so the missing-extra log below only
            // covers an absent extra.
            return
        }

        Log.e(TAG, "Event JSON not in extra...")
    }

    companion object {
        private const val TAG = "ReminderReceiver"
    }
}
