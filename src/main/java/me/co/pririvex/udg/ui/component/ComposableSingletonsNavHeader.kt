package me.co.pririvex.udg.ui.component

import androidx.compose.runtime.Composable

/*
 * Sample NavHeader with an empty click handler.
 */
internal val navHeaderLambda: @Composable () -> Unit = {
    NavHeader(title = "Nazad", onBack = {})
}
