/*
 * Suspends while it hides the given modal bottom sheet, so it must run inside a coroutine.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun hideSheet(
    sheetState: ModalBottomSheetState
) = sheetState.hide()
