/*
 * Adapts a preferences flow into a flow of last notes sync times, wrapping the collector in
 * LastNotesSyncCollector on each collect.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

class LastNotesSyncFlow(
    private val upstream: Flow<Preferences>,
    private val manager: PreferenceManager
) : Flow<DateTime> {
    override suspend fun collect(collector: FlowCollector<DateTime>) {
        upstream.collect(LastNotesSyncCollector(collector, manager))
    }
}
