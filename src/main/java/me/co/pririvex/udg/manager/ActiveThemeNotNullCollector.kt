/*
 * Converts each incoming theme code to an ActiveTheme through ActiveTheme.fromCode and forwards
 * only lookups that succeed, so downstream collectors never receive null.
 */
package me.co.pririvex.udg.manager

import kotlinx.coroutines.flow.FlowCollector
import me.co.pririvex.udg.model.ActiveTheme

class ActiveThemeNotNullCollector<T>(
    private val collector: FlowCollector<ActiveTheme>,
) : FlowCollector<T> {
    /**
     * The incoming value must be a Number; any other type fails the cast.
     */
    override suspend fun emit(value: T) {
        // Unknown theme codes are not emitted
        (value as Number).toInt().let { activeTheme ->
            ActiveTheme.fromCode(activeTheme)
        }?.let { theme ->
            collector.emit(value = theme)
        }
    }
}
