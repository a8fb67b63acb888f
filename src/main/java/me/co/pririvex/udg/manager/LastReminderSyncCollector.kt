/*
 * Converts each preferences snapshot into the last reminder sync time and emits it downstream.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

class LastReminderSyncCollector(
        private val downstream: FlowCollector<DateTime>,
        private val manager: PreferenceManager
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key falls back to the same fixed default instant used for notes sync, never to
        // null.
        val date = value[manager.lastReminderSync]?.let { DateTime(it) }
                ?: DateTime(2021, 10, 1, 0, 0)
        downstream.emit(date)
    }
}
