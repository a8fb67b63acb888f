package me.co.pririvex.udg.ui.component

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import me.co.pririvex.udg.ui.theme.getTextPrimary

/**
 * Preview text for CircularIconButton; invoke lets it be called like a composable function.
 */
private object CircularIconButtonPreviewText {
    @Composable
    operator fun invoke() {
        // The color comes from the theme, so it follows the active palette.
        Text(
            text = "Domaći - Mikroekonomija",
            color = MaterialTheme.colors.getTextPrimary()
        )
    }
}

// Click handler that does nothing
private val circularIconButtonNoOpClick: () -> Unit = {}
