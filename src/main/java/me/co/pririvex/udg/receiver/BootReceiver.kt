/*
 * Broadcast receiver that, for any broadcast it gets, asks the injected CalendarManager to
 * reschedule reminders, whatever the intent's action.
 */
package me.co.pririvex.udg.receiver

import android.content.Context
import android.content.Intent
import android.util.Log
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import me.co.pririvex.udg.manager.CalendarManager

@AndroidEntryPoint
class BootReceiver : Hilt_BootReceiver() {
    @Inject
    lateinit var calendarManager: CalendarManager

    override fun onReceive(context: Context?, intent: Intent?) {
        // The Hilt base class injects calendarManager during this call, so it must run before the
        // field is read.
        super.onReceive(context, intent)
        Log.d(TAG, "Received on device boot, rescheduling reminders")
        // Blocks the receiver's thread until rescheduling finishes, so the work is done before
        // onReceive returns.
        runBlocking {
            calendarManager.rescheduleReminders()
        }
    }

    companion object {
        private const val TAG = "BootReceiver"
    }
}
