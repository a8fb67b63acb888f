package me.co.pririvex.udg.ui.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The four switch samples cover each checked and enabled combination; onSwitch ignores
 * input, so the state never toggles.
 */
@Composable
fun UdgSwitchSample1() {
    UdgSwitch(checked = false, onSwitch = {})
}

@Composable
fun UdgSwitchSample2() {
    UdgSwitch(checked = false, enabled = false, onSwitch = {})
}

@Composable
fun UdgSwitchSample3() {
    UdgSwitch(checked = true, onSwitch = {})
}

@Composable
fun UdgSwitchSample4() {
    UdgSwitch(checked = true, enabled = false, onSwitch = {})
}

@Composable
fun UdgSwitchSample5() {
    // Draws no switch: an empty square Box whose width follows its full available height via
    // aspectRatio(1f).
    Box(modifier = Modifier.fillMaxHeight().aspectRatio(1f))
}
