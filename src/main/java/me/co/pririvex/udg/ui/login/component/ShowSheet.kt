/*
 * Suspends while the given bottom sheet animates to its shown state.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.material.ModalBottomSheetState

suspend fun showSheet(sheetState: ModalBottomSheetState) {
    sheetState.show()
}
