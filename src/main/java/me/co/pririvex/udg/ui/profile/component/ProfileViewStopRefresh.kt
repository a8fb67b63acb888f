/*
 * A callable object that, when invoked, sets the shared refreshing flag to false.
 */
package me.co.pririvex.udg.ui.profile.component

import androidx.compose.runtime.MutableState

internal class ProfileViewStopRefresh(private val isRefreshing: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        isRefreshing.value = false
    }
}
