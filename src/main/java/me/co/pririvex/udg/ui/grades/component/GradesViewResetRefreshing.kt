/*
 * Zero-argument callback that sets the shared refreshing flag back to false.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.compose.runtime.MutableState

private class GradesViewResetRefreshing(private val isRefreshingState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() { isRefreshingState.value = false }
}
