/*
 * Cold Boolean flow for the faculty notifications flag: every collect starts a separate
 * subscription to the source, mapped through a NotificationsFacultyCollector.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationsFacultyFlow(
    private val source: Flow<Preferences>,
    private val manager: PreferenceManager
): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NotificationsFacultyCollector(collector, manager))
    }
}
