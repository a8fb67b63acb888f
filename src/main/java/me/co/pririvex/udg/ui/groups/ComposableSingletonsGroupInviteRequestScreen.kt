/*
 * Holds a composable lambda rendering GroupInviteRequestScreen with two fixed text arguments and a
 * callback that does nothing.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.runtime.Composable

object GroupInviteRequestScreenSingletons {
    internal val lambda_1: @Composable () -> Unit = {
        GroupInviteRequestScreen("Nick Fury",
            "Avengers",
            {}
        )
    }
}
