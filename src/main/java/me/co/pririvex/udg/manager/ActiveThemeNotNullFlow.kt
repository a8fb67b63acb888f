/*
 * Wraps an Int theme-code flow so that its collectors receive ActiveTheme values, with
 * ActiveThemeNotNullCollector doing the conversion for each collect call.
 */
package me.co.pririvex.udg.manager

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import me.co.pririvex.udg.model.ActiveTheme

class ActiveThemeNotNullFlow(
    private val upstream: Flow<Int>,
) : Flow<ActiveTheme> {
    override suspend fun collect(collector: FlowCollector<ActiveTheme>) {
        upstream.collect(
            collector = ActiveThemeNotNullCollector(
                collector = collector,
            )
        )
    }
}
