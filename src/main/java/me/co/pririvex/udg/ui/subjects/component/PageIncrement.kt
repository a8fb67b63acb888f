/*
 * Returns a callback that raises the page state by one, so page 3 becomes 4.
 */
package me.co.pririvex.udg.ui.subjects.component

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
private fun PageIncrement(
    page: MutableState<Int>
): () -> Unit {
    fun incrementPageImpl() { page.value = page.value + 1 }
    return ::incrementPageImpl
}
