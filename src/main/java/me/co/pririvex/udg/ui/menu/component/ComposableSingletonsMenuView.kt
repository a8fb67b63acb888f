package me.co.pririvex.udg.ui.menu.component

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

/**
 * Holds composable lambdas as single objects so each preview reuses one instance instead of
 * building a new lambda.
 */
internal object ComposableSingletonsMenuView {
    // Preview content: the menu driven by a freshly remembered nav controller
    internal var lambda1: @Composable () -> Unit = {
        InternalMenuView(rememberNavController())
    }
}
