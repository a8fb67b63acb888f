/*
 * Draws a full-size themed panel with only its top corners rounded and stacks a header above
 * caller content. The title and onClose are passed straight to ContextDialogHeader, and the
 * caller's modifier is kept before fillMaxSize.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ContextDialog(
    modifier: Modifier = Modifier,
    title: String,
    onClose: () -> Unit,
    content: @Composable () -> Unit
) {
    // The top corners use a 16dp radius and the bottom corners stay square, so only the upper edge
    // is curved.
    val shape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )

    val background = MaterialTheme.colors.background

    Surface(
        modifier = modifier.fillMaxSize(),
        shape = shape,
        color = background
    ) {
        // The Column puts the header first, so the content always appears below it.
        Column() {
            ContextDialogHeader(
                title = title,
                onClose = onClose,
            )
            content()
        }
    }
}
