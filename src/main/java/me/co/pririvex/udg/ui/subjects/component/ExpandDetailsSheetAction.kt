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
    // Targets Expanded rather than show, so a half-expanded sheet opens fully; the Job is dropped
    // and cancellation follows the scope.
    fun doActionImpl() =
        scope.launch { detailsSheetState.animateTo(ModalBottomSheetValue.Expanded) }.let {}
    return ::doActionImpl
}
