/*
 * Reads the stored theme code from each preferences snapshot and emits it downstream, falling back
 * to the System theme's code when no value is stored, so downstream always gets an Int.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import me.co.pririvex.udg.model.ActiveTheme

class ActiveThemeMapCollector<T>(
    private val collector: FlowCollector<Int>,
    private val preferenceManager: PreferenceManager,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Preferences).get(preferenceManager.activeThemeKey).let { theme ->
            collector.emit(value = theme ?: ActiveTheme.System.code)
        }
    }
}
