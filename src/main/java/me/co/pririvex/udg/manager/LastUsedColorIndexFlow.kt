/*
 * Adapts a preferences flow into a flow of last used color indexes, wrapping each collector in
 * LastUsedColorIndexCollector.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastUsedColorIndexFlow(
        private val upstream: Flow<Preferences>,
        private val manager: PreferenceManager
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(LastUsedColorIndexCollector(collector, manager))
    }
}
