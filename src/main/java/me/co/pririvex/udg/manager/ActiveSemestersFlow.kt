/*
 * Turns a stream of stored preferences into a stream of active semester numbers by wrapping each
 * downstream collector in ActiveSemestersFlowCollector.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveSemestersFlow(
    private val upstream: Flow<Preferences>,
    private val preferenceManager: PreferenceManager,
) : Flow<Set<Int>> {
    override suspend fun collect(collector: FlowCollector<Set<Int>>) {
        // Each call to collect starts its own collection of the upstream preferences flow.
        upstream.collect(
            collector = ActiveSemestersFlowCollector(
                collector = collector,
                preferenceManager = preferenceManager,
            )
        )
    }
}
