/*
 * Signs the user out by unregistering the device's push token with the backend and then deleting
 * that token. It then removes the logged user, empties every database table and clears two stored
 * preferences. The steps run in order inside one suspend call.
 */
package me.co.pririvex.udg.util

import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.flow.firstOrNull
import me.co.pririvex.udg.data.UdgDatabase
import me.co.pririvex.udg.manager.PreferenceManager
import me.co.pririvex.udg.rest.service.DeviceService

class UserUtil {
    companion object {
        suspend fun logout(
            deviceService: DeviceService,
            database: UdgDatabase,
            preferenceManager: PreferenceManager
        ) {
            val messaging = FirebaseMessaging.getInstance()
            // A failed unregister call is ignored so the logout still completes
            messaging.tokenFlow().firstOrNull()?.let { token ->
                runCatching { deviceService.unregisterNotificationToken(token) }
            }

            // The token is read and unregistered above before this deletion, so the backend is
            // told about the token being discarded.
            messaging.deleteTokenFlow().firstOrNull()

            database.userDao().getLoggedUser().firstOrNull()?.let { database.userDao().delete(it) }
            database.clearAllTables()
            // These preferences are held apart from the database, so clearAllTables leaves them
            // untouched.
            preferenceManager.clearLastNotesSync()
            preferenceManager.clearLastUsedColorIndex()
        }
    }
}
