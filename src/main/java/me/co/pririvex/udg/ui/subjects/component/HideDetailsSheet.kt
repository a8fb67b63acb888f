/*
 * Returns a suspending callback that hides the bottom sheet, so callers must invoke it from a
 * coroutine.
 */
package me.co.pririvex.udg.ui.subjects.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
@Suppress("FunctionName")
private fun HideDetailsSheet(
    detailsSheetState: ModalBottomSheetState
): suspend () -> Unit {
    suspend fun hideDetailsImpl() = detailsSheetState.hide()
    return ::hideDetailsImpl
}
