package me.co.pririvex.udg.ui.calendar

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

// Renders the calendar screen with its own nav controller and default arguments.
internal val lambda1: @Composable () -> Unit = {
    CalendarScreen(rememberNavController())
}
