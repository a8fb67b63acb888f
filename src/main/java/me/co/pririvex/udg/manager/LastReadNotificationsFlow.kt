/*
 * Adapts a preferences flow into a flow of last read notification times, collecting upstream
 * through a new LastReadNotificationsCollector per collect call.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

class LastReadNotificationsFlow(
    private val upstream: Flow<Preferences>,
    private val manager: PreferenceManager
) : Flow<DateTime> {
    override suspend fun collect(collector: FlowCollector<DateTime>) {
        upstream.collect(LastReadNotificationsCollector(collector, manager))
    }
}
