/*
 * Emits the last read notifications time from each preferences snapshot as a DateTime.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

class LastReadNotificationsCollector(
        private val downstream: FlowCollector<DateTime>,
        private val manager: PreferenceManager
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Without a stored value the current time is used, so two snapshots lacking the key emit
        // different instants.
        val date = value[manager.lastReadNotifications]
                ?.let { DateTime(it) } ?: DateTime.now()
        downstream.emit(date)
    }
}
