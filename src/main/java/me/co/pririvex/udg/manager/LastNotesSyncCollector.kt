/*
 * Converts each preferences snapshot into the last notes sync time and emits it downstream as a
 * DateTime.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import org.joda.time.DateTime

class LastNotesSyncCollector(
        private val downstream: FlowCollector<DateTime>,
        private val manager: PreferenceManager
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key falls back to a fixed default instant, so downstream never receives null.
        val date = value[manager.lastNotesSyncKey]?.let { DateTime(it) }
                ?: DateTime(2021, 10, 1, 0, 0)
        downstream.emit(date)
    }
}
