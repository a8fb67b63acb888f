/*
 * Adapts a preferences flow into a flow of last reminder sync times by collecting upstream through
 * LastReminderSyncCollector.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

class LastReminderSyncFlow(
    private val upstream: Flow<Preferences>,
    private val manager: PreferenceManager
) : Flow<DateTime> {
    override suspend fun collect(collector: FlowCollector<DateTime>) {
        upstream.collect(LastReminderSyncCollector(collector, manager))
    }
}
