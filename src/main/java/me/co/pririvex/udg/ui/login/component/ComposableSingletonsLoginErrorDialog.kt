/*
 * Holds one shared composable row-content lambda that draws the bold, centered retry label in the
 * theme's secondary color, sized by the app's dimension set.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import me.co.pririvex.udg.ui.theme.UDGTheme

internal object ComposableSingletonsLoginErrorDialog {
    /**
     * The RowScope argument is ignored, and the label text is fixed here rather than read from
     * string resources.
     */
    val retryButtonText = @Composable { _: RowScope ->
        Text(
            text = "Pokušajte ponovo",
            color = MaterialTheme.colors.secondary,
            fontSize = UDGTheme.dimens.sp22,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}
