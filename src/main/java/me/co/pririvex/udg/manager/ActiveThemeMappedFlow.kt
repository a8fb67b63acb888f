/*
 * Exposes the stored theme code as a Flow of Int by collecting the preferences upstream through
 * ActiveThemeMapCollector; this Int output is the upstream type that ActiveThemeNotNullFlow takes.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveThemeMappedFlow(
    private val upstream: Flow<Preferences>,
    private val preferenceManager: PreferenceManager,
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(
            collector = ActiveThemeMapCollector(
                collector = collector,
                preferenceManager = preferenceManager,
            )
        )
    }
}
