/*
 * Draws a compact text button whose bold, single-line label and a trailing icon share one color,
 * and calls onClick when tapped. The preview shows it with a forward-arrow drawable inside
 * PreviewSurface.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import me.co.pririvex.udg.R
import me.co.pririvex.udg.ui.theme.UDGTheme

@Preview
@Composable
private fun PreviewLinkIconButton() {
    PreviewSurface {
        LinkIconButton(
            text = "Read more",
            painter = painterResource(id = R.drawable.ic_round_arrow_forward_ios_16),
            onClick = {},
        )
    }
}

/**
 * The color default is read from the current MaterialTheme during composition, so inside another
 * theme it follows that theme's secondary color.
 */
@Composable
fun LinkIconButton(
    modifier: Modifier = Modifier,
    text: String,
    painter: Painter,
    onClick: () -> Unit,
    color: Color = MaterialTheme.colors.secondary,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        // maxLines = 1 keeps the label on one line; the size comes from UDGTheme.dimens.
        Text(
            text = text,
            color = color,
            fontSize = UDGTheme.dimens.sp13,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
        )
        // The icon reuses the label as its content description and the label's color as its tint.
        Icon(
            painter = painter,
            contentDescription = text,
            tint = color,
        )
    }
}
