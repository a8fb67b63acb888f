/*
 * Emits the stored UI error message from each preferences snapshot, or null when the key is
 * absent; no default is substituted.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class UiErrorMessageCollector(
    private val collector: FlowCollector<String?>,
    private val manager: PreferenceManager
): FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(value[manager.uiErrorMessageKey])
    }
}
