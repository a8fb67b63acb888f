/*
 * Renders InternalQrLoginView with a new navigation controller, both flags false, and a no-op
 * callback.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

@Suppress("unused")
private val lambda1 = @Composable {
    InternalQrLoginView(rememberNavController(), false, false) {}
}
