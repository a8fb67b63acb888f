/*
 * Draws a horizontally scrolling row of round color swatches and reports taps to the caller.
 * ColorPicker keeps no selection state of its own: it marks a swatch by comparing it with the
 * caller's selectedColor. The ring only moves if the caller updates selectedColor inside
 * onSelected.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.ui.theme.getTextSecondary

@Composable
fun ColorPicker(
    modifier: Modifier = Modifier,
    colors: List<Color>,
    selectedColor: Color?,
    onSelected: (Color) -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyRow(state = rememberLazyListState()) {
            items(colors) { color ->
                val selected = selectedColor != null && selectedColor == color
                ColorPickerItem(color, selected) { onSelected(color) }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ColorPickerItem(
    color: Color,
    selected: Boolean,
    onSelect: () -> Unit
) {
    // The border fades between the theme color and transparent when selected changes, instead of
    // switching at once.
    val borderColor: Color by animateColorAsState(
        if (selected) getTextSecondary(MaterialTheme.colors) else Color.Transparent
    )

    Surface(
        onClick = onSelect,
        shape = CircleShape,
        border = BorderStroke(1.dp, borderColor)
    ) {
        // The 4.dp padding leaves a filled circle 37.dp across, with a gap inside the 1.dp border.
        Box(
            modifier = Modifier
                .size(45.dp)
                .padding(4.dp)
                .background(color, CircleShape)
        )
    }
}
