/*
 * Draws a circular, elevated, clickable add button whose border and icon tint share one colour
 * over a primaryVariant fill. The single color parameter drives both the outline and the icon, so
 * changing it restyles both together.
 */
package me.co.pririvex.udg.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import me.co.pririvex.udg.R

/**
 * The opt-in is needed because this Surface overload takes onClick.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FabAddButton(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.secondary,
    onClick: () -> Unit,
) {
    val shape = CircleShape
    val border = BorderStroke(1.dp, color)
    val background = MaterialTheme.colors.primaryVariant
    Surface(
        onClick = onClick,
        modifier = modifier.padding(4.dp),
        shape = shape,
        color = background,
        border = border,
        elevation = 5.dp
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_round_add_24),
            contentDescription = "add",
            modifier = Modifier.padding(15.dp),
            tint = color,
        )
    }
}
