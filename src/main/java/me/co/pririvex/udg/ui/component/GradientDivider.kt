/*
 * Draws a one-pixel-high horizontal line filled with a brush, which by default is the theme's
 * divider gradient.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.ui.theme.getDividerGradient

@Composable
fun GradientDivider(
    modifier: Modifier = Modifier,
    brush: Brush = MaterialTheme.colors.getDividerGradient(),
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .padding(horizontal = 50.dp, vertical = 0.dp)
            .background(brush = brush, shape = RectangleShape)
    )
}
