/*
 * Exposes a cold String? flow: each collect subscribes to the preferences source and hands every
 * snapshot to a NotificationTokenCollector wrapping the downstream collector.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationTokenFlow(
    private val source: Flow<Preferences>,
    private val manager: PreferenceManager
): Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(NotificationTokenCollector(collector, manager))
    }
}
