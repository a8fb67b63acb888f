/*
 * Returns a callback that writes the given text into the filter state, replacing the previous
 * value.
 */
package me.co.pririvex.udg.ui.subjects.component

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
private fun FilterTextChange(
    filter: MutableState<String>
): (String) -> Unit {
    fun setFilterImpl(filterText: String) { filter.value = filterText }
    return ::setFilterImpl
}
