/*
 * Click handler that launches showSheet in the given scope and returns at once, because showing
 * the sheet suspends and a click callback cannot.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowSheetClick(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        scope.launch { showSheet(sheetState) }
    }
}
