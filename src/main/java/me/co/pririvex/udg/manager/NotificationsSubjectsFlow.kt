/*
 * Cold Boolean flow for the subjects notifications flag: every collect starts a separate
 * subscription to the source, mapped through a NotificationsSubjectsCollector.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationsSubjectsFlow(
    private val source: Flow<Preferences>,
    private val manager: PreferenceManager
): Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(NotificationsSubjectsCollector(collector, manager))
    }
}
