/*
 * Maps each preferences snapshot to the set of semester numbers stored under activeSemesters and
 * emits that set downstream, one emission per snapshot.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ActiveSemestersFlowCollector<T>(
    private val collector: FlowCollector<Set<Int>>,
    private val preferenceManager: PreferenceManager,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Preferences).let { preferences ->
            preferences[preferenceManager.activeSemesters].let { semesters ->
                // Entries that are not numbers are skipped
                (semesters?.let {
                    // Example: stored {"1", "2", "02", "x"} becomes {1, 2}, because "02" parses to
                    // 2 and the set drops the duplicate; an absent key emits an empty set.
                    it.mapNotNull { year ->
                        year.toIntOrNull()
                    }.toSet()
                } ?: setOf())
            }
        }.let { semesters ->
            collector.emit(value = semesters)
        }
    }
}
