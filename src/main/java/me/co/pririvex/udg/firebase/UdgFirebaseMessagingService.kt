/*
 * Handles Firebase Cloud Messaging callbacks. A new token queues a unique token-upload work item
 * and sets up system notifications. Each incoming message is shown as a system notification, then
 * the notification list is refreshed in a coroutine. The service acts as its own CoroutineScope,
 * built from one Job on the Default dispatcher.
 */
package me.co.pririvex.udg.firebase

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.co.pririvex.udg.manager.NotificationManager
import me.co.pririvex.udg.manager.SystemNotificationManager
import me.co.pririvex.udg.worker.UploadNotificationTokenWorker
import kotlin.coroutines.CoroutineContext

@AndroidEntryPoint
class UdgFirebaseMessagingService : Hilt_UdgFirebaseMessagingService(), CoroutineScope {

    /**
     * Parent of every coroutine launched by this service. Cancelling it in onDestroy also cancels
     * any refresh still running.
     */
    private val job = Job()

    @Inject
    lateinit var notificationManager: NotificationManager
    @Inject
    lateinit var systemNotificationManager: SystemNotificationManager

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Log.d("FCM Token", token)

        // queue the token upload as unique work
        UploadNotificationTokenWorker.enqueueUnique(applicationContext)
        systemNotificationManager.setup()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        Log.d("FCM", "Message received: ${message.data}")

        systemNotificationManager.show(message)

        // The refresh is suspending, so it runs off the callback thread, after the system
        // notification is already shown.
        launch {
            // refresh our notifications list
            notificationManager.refresh()
        }
    }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Default

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }
}
