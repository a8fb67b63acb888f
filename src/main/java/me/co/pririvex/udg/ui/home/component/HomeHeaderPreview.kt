/*
 * Renders the internal home header with navigation clicks sent to a no-op handler.
 */
package me.co.pririvex.udg.ui.home.component

import androidx.compose.runtime.Composable

@Composable
private fun HomeHeaderPreview() {
    InternalHomeHeader(onNavigation = HomeHeaderOnItemClick)
}
