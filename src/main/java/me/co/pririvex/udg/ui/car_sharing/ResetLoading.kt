/*
 * Zero-argument callback that turns the shared loading flag off.
 */
package me.co.pririvex.udg.ui.car_sharing

import androidx.compose.runtime.MutableState

private class ResetLoading(
    private val loading: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        loading.value = false
    }
}
