/*
 * Shows a panel that slides up from the bottom over a dimmed scrim while visible is true. A back
 * press or a tap on the scrim calls onDismiss. The scrim fades in and out, and the panel slides by
 * a distance based on screen height and heightPercentage. The caller must set visible to false
 * itself, because onDismiss does not hide the dialog.
 */
package me.co.pririvex.udg.ui.component

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import me.co.pririvex.udg.ui.theme.overlay
import me.co.pririvex.udg.util.toPx

@Composable
@Suppress("FunctionName")
fun SlideUpDialog(visible: Boolean = false,
                  heightPercentage: Float = .8f,
                  onDismiss: () -> Unit = {},
                  content: @Composable () -> Unit) {
    // Back presses are intercepted only while visible, so back behaves normally when the dialog is
    // hidden.
    BackHandler(visible, onDismiss)
    val configuration = LocalConfiguration.current
    // The converted screen height is scaled by heightPercentage, so a height of 1000 at .8 gives a
    // slide distance of 800.
    val offset = configuration.screenHeightDp.toPx * heightPercentage

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter
    ) {
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // A tap anywhere on this scrim calls onDismiss.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.overlay)
                    .clickable { onDismiss.invoke() }
            )
        }
        // This is declared after the scrim, so the panel draws above it.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(initialOffsetY = remember(offset) { { offset.toInt() } }),
            exit = slideOutVertically(targetOffsetY = remember(offset) { { offset.toInt() } }),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxHeight(heightPercentage)
                    .pointerInput(Unit) {},
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }
    }
}
