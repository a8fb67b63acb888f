/*
 * Emits the averageGrade preference string for each preferences snapshot, substituting an empty
 * string when the key is absent, so downstream collectors never receive null.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AverageGradeFlowCollector<T>(
    private val collector: FlowCollector<String>,
    private val preferenceManager: PreferenceManager,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Preferences).get(preferenceManager.averageGrade).let { averageGrade ->
            collector.emit(value = averageGrade ?: "")
        }
    }
}
