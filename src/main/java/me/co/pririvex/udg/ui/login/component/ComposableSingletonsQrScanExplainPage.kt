/*
 * Private composable lambda showing QrScanExplainPage, driven by a freshly remembered navigation
 * controller.
 */
package me.co.pririvex.udg.ui.login.component

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

@Suppress("unused")
private val lambda1 = @Composable {
    QrScanExplainPage(rememberNavController())
}
