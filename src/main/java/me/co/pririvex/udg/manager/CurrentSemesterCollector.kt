/*
 * Forwards the stored current semester from each preferences snapshot downstream, emitting 1
 * whenever the key holds no value.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CurrentSemesterCollector(
        private val downstream: FlowCollector<Int>,
        private val manager: PreferenceManager
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        downstream.emit(value[manager.currentSemester] ?: 1)
    }
}
