/*
 * Draws a tappable rounded chip showing a caption, styled by whether it is selected. The item
 * keeps no selection state of its own: the caller passes `selected` and must change it from
 * `onSelected` for the look to change. Selection sets the font weight at once, while the
 * background and text colors animate. Two previews show the selected and unselected looks.
 */
package me.co.pririvex.udg.ui.grades.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.ui.theme.getTextHeading

/**
 * The opt-in is needed because the clickable `Surface` overload used below is marked experimental
 * in Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SemesterSelectItem(
    modifier: Modifier = Modifier,
    caption: String,
    selected: Boolean,
    onSelected: () -> Unit,
) {
    // The weight switches at once with no animation, unlike the two colors below.
    val fontWeight = if (selected) FontWeight.ExtraBold else FontWeight.Normal
    // When `selected` flips, the color fades from its current value to the new target instead of
    // jumping; on first composition it starts at the target.
    val bgColor by animateColorAsState(
        targetValue = if (selected)
            MaterialTheme.colors.secondary
        else
            MaterialTheme.colors.primaryVariant
    )
    // White text is paired with the secondary background used when selected.
    val contentColor by animateColorAsState(
        targetValue = if (selected) Color.White else MaterialTheme.colors.getTextHeading()
    )
    // Tapping anywhere on the surface calls `onSelected`, and `contentColor` reaches the inner
    // `Text` as its default color.
    Surface(
        onClick = onSelected,
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        color = bgColor,
        contentColor = contentColor,
        elevation = 4.dp,
    ) {
        Box(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = caption,
                fontSize = UDGTheme.dimens.sp15,
                fontWeight = fontWeight,
            )
        }
    }
}

@Composable
@ZeroDpPreview
private fun PreviewSemesterSelectItemSelected() {
    PreviewSurface {
        // The trailing empty lambda is `onSelected`, so tapping in the preview changes nothing.
        SemesterSelectItem(
            caption = "Local Group Photo",
            selected = true
        ) {
        }
    }
}


@Composable
@ZeroDpPreview
private fun PreviewSemesterSelectItem() {
    PreviewSurface {
        SemesterSelectItem(
            caption = "Local Group Photo",
            selected = false
        ) {
        }
    }
}
