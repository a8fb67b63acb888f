/*
 * Provides the stored configuration as a Flow of nullable ConfigDto, decoding each preferences
 * snapshot through ConfigFlowCollector; a null item means no usable config was stored, not that
 * the flow failed.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import me.co.pririvex.udg.rest.dto.ConfigDto

class ConfigFlow(
    private val upstream: Flow<Preferences>,
    private val preferenceManager: PreferenceManager,
) : Flow<ConfigDto?> {
    override suspend fun collect(collector: FlowCollector<ConfigDto?>) {
        upstream.collect(
            collector = ConfigFlowCollector(
                collector = collector,
                preferenceManager = preferenceManager,
            )
        )
    }
}
