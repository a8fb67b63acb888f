/*
 * Draws a clickable rounded card that holds a small stacked icon followed by whatever content the
 * caller supplies. CircularIconButton builds the card and its row. CircularIcon draws the icon
 * over a fixed background drawable. The preview at the end renders the button with sample text and
 * a click handler that does nothing.
 */
package me.co.pririvex.udg.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.theme.getTextPrimary

/**
 * The Surface overload that takes onClick is marked experimental in Material, so this opt-in is
 * required.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CircularIconButton(
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 30.dp,
    iconPadding: Dp = 5.dp,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    elevation: Dp = 2.dp,
    content: @Composable () -> Unit
) {
    Surface(
        onClick = onClick,
        modifier = modifier.padding(2.dp),
        shape = RoundedCornerShape(10.dp),
        color = MaterialTheme.colors.primaryVariant,
        elevation = elevation
    ) {
        Row(
            modifier = Modifier.padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = horizontalArrangement
        ) {
            // The icon always comes first, so the content lambda is laid out to its right.
            CircularIcon(icon, size, iconPadding)

            content()
        }
    }
}

@Composable
fun CircularIcon(@DrawableRes icon: Int, size: Dp = 30.dp, iconPadding: Dp = 5.dp) {
    // With the default 30dp size, the box is 50dp wide including the 5dp start and 15dp end
    // padding, and 30dp tall.
    Box(
        modifier = Modifier
            .padding(start = 5.dp, end = 15.dp)
            .size(size),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_action_background),
            contentDescription = "",
            modifier = Modifier.matchParentSize()
        )

        // The icon is drawn over the background and inset by iconPadding: 30dp minus 5dp on each
        // side leaves a 20dp glyph.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = "",
            modifier = Modifier
                .padding(iconPadding)
                .matchParentSize(),
            tint = Color.White
        )
    }
}

@Preview
@Composable
private fun Preview() {
    PreviewSurface {
        // The trailing lambda becomes the content slot, placed after the icon.
        CircularIconButton(R.drawable.ic_action_add_event, circularIconButtonNoOpClick) {
            Text(
                text = "hollaallala",
                color = MaterialTheme.colors.getTextPrimary(),
                style = MaterialTheme.typography.h5,
            )
        }
    }
}

private object CircularIconButtonPreviewText {
    /**
     * The invoke operator lets the object be called like a composable function, as
     * CircularIconButtonPreviewText().
     */
    @Composable
    operator fun invoke() {
        Text(
            text = "Domaći - Mikroekonomija",
            color = MaterialTheme.colors.getTextPrimary()
        )
    }
}

// Click handler that does nothing
private val circularIconButtonNoOpClick: () -> Unit = {}
