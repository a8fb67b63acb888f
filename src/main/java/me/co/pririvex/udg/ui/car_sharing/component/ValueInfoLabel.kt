/*
 * Shows the given label as Text in the theme's secondary text colour and subtitle1 typography,
 * passing the caller's modifier straight through unchanged.
 */
package me.co.pririvex.udg.ui.car_sharing.component

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import me.co.pririvex.udg.ui.theme.textSecondary
import me.co.pririvex.udg.ui.theme.typography

@Composable
fun ValueInfoLabel(
    modifier: Modifier = Modifier,
    label: String,
) {
    Text(
        text = label,
        modifier = modifier,
        color = MaterialTheme.colors.textSecondary,
        style = typography.subtitle1,
    )
}
