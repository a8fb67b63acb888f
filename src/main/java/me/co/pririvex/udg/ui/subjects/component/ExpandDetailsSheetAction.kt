/*
 * Wraps showing the modal bottom sheet in a plain callback that launches a coroutine in the given
 * scope.
 */
package me.co.pririvex.udg.ui.subjects.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
@OptIn(ExperimentalMaterialApi::class)
private fun ExpandDetailsSheetAction(
    scope: CoroutineScope,
    detailsSheetState: ModalBottomSheetState
): () -> Unit {
    // The Job is dropped
    // and cancellation follows the scope.
    fun doActionImpl() =
        scope.launch { detailsSheetState.show() }.let {}
    // Each call launches its own coroutine, and nothing stops several from running at once.
    return ::doActionImpl
}
