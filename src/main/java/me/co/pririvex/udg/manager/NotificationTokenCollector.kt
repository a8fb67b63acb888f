/*
 * Forwards the notification token from each preferences snapshot, passing null through unchanged
 * when the key is missing.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class NotificationTokenCollector(
        private val downstream: FlowCollector<String?>,
        private val manager: PreferenceManager
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[manager.notificationTokenKey])
    }
}
