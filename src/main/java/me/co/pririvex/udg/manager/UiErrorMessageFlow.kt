/*
 * Cold String? flow of the UI error message: every collect starts a separate subscription to the
 * source, mapped through a UiErrorMessageCollector.
 */
package me.co.pririvex.udg.manager

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UiErrorMessageFlow(
    private val source: Flow<Preferences>,
    private val manager: PreferenceManager
): Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(UiErrorMessageCollector(collector, manager))
    }
}
