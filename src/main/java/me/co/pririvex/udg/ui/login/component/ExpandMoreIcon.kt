/*
 * Draws the expand-more drawable as a composable function object, and a tap on it launches a
 * coroutine in the given scope that opens the modal bottom sheet.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.CoroutineScope
import me.co.pririvex.udg.R

class ExpandMoreIcon(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_round_expand_more_24),
            contentDescription = null,
            modifier = Modifier.clickable(onClick = ShowSheetClick(scope, sheetState))
        )
    }
}
