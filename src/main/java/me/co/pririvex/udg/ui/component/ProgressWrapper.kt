/*
 * Lays a loading state over any content. The content is always composed, and while isLoading a
 * second Box the size of the parent is drawn on top of it with a progress indicator in the middle.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import me.co.pririvex.udg.ui.theme.overlay

/**
 * Shows content and, while isLoading, a progress indicator on an overlay over it that takes the
 * taps, so the content cannot be used until loading ends.
 */
@Composable
fun ProgressWrapper(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    content: @Composable () -> Unit
) {
    // Alignment.Center centres the content itself as well as the overlay's indicator.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        content()
        // The overlay is declared after the content, so it draws above it. clickable with an empty
        // lambda consumes the taps that would otherwise reach the content underneath.
        if (isLoading) {
            // matchParentSize sizes the overlay to the content without changing how big the outer
            // Box measures.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(MaterialTheme.colors.overlay)
                    .clickable(onClick = {}),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = MaterialTheme.colors.secondary)
            }
        }
    }
}
