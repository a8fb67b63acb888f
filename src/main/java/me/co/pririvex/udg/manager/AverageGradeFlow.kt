/*
 * Turns the preferences stream into a stream of the stored average grade text, with
 * AverageGradeFlowCollector doing the lookup for each snapshot; each collect call collects
 * upstream anew.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AverageGradeFlow(
    private val upstream: Flow<Preferences>,
    private val preferenceManager: PreferenceManager,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(
            collector = AverageGradeFlowCollector(
                collector = collector,
                preferenceManager = preferenceManager,
            )
        )
    }
}
