/*
 * Returns a plain callback for hiding the sheet, which launches a coroutine in the given scope to
 * do the hiding.
 */
package me.co.pririvex.udg.ui.subjects.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("FunctionName")
@OptIn(ExperimentalMaterialApi::class)
private fun HideDetailsSheetAction(
    scope: CoroutineScope,
    detailsSheetState: ModalBottomSheetState
): () -> Unit {
    // The trailing let discards the launched Job, so the callback returns Unit.
    fun doActionImpl() = scope.launch { detailsSheetState.hide() }.let {}
    return ::doActionImpl
}
