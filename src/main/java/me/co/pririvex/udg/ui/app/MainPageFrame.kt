/*
 * Composable layout shared by the app's top-level pages.
 */
package me.co.pririvex.udg.ui.app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import me.co.pririvex.udg.ui.component.PageHeader

/**
 * Frame of a main page: its root header with the title, and the content below it.
 */
@Composable
fun MainPageFrame(
    navHostController: NavHostController,
    title: String,
    content: @Composable () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // true marks this as a root page, which adds the notifications button to the header.
        PageHeader(navHostController, title, true)
        // The content goes straight into the Column, so it gets only the height left under the
        // header.
        content()
    }
}
