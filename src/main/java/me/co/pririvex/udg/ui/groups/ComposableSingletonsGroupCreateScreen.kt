/*
 * Holds a composable lambda that renders GroupCreateScreen with a newly remembered navigation
 * controller and one fixed group type.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.model.GroupType

object GroupCreateScreenSingletons {
    internal val lambda_1: @Composable () -> Unit = {
        GroupCreateScreen(
            rememberNavController(), type = GroupType.IdeasAndCharacter
        )
    }
}
