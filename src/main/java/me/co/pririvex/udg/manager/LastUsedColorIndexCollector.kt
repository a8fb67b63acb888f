/*
 * Forwards the last used color index from each preferences snapshot, emitting -1 when none is
 * stored.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LastUsedColorIndexCollector(
        private val downstream: FlowCollector<Int>,
        private val manager: PreferenceManager
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[manager.lastUsedColorIndex] ?: -1)
    }
}
