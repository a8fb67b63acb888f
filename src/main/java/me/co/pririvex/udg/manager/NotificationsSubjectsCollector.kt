/*
 * Turns each preferences snapshot into the subjects notifications flag and emits it downstream,
 * once per snapshot even if unchanged, defaulting to true when unset.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class NotificationsSubjectsCollector(
    private val collector: FlowCollector<Boolean>,
    private val manager: PreferenceManager
): FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[manager.notificationsSubjectsKey] ?: true
        )
    }
}
