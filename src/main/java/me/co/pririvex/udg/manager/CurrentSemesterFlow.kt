/*
 * Adapts a preferences flow into a flow of current-semester numbers by collecting upstream through
 * a new CurrentSemesterCollector on each collect call.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentSemesterFlow(
    private val upstream: Flow<Preferences>,
    private val manager: PreferenceManager
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(CurrentSemesterCollector(collector, manager))
    }
}
