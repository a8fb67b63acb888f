/*
 * Draws a dot in the theme's secondary colour; the AnimatedVisibilityScope receiver means it can
 * only be called inside AnimatedVisibility content.
 */
package me.co.pririvex.udg.ui.home.component

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

// Small round dot shown as the content of an AnimatedVisibility
@Composable
private fun AnimatedVisibilityScope.TodayHighlightsAnimatedPreview() {
    // Modifier order matters: padding first keeps the 6dp gap outside the circle, clip then rounds
    // the background that follows, and size limits the painted area to 8dp, so the whole box takes
    // 6+8+6 = 20dp.
    Box(
        modifier = Modifier
            .padding(6.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colors.secondary)
            .size(8.dp)
    )
}
