/*
 * Builds the groups menu screen as a Scaffold: its top bar goes back through navigateUp, and its
 * bottom bar holds two full-width buttons that each hand a group route to nav. The preview draws
 * the screen inside PreviewSurface with its own nav controller.
 */
package me.co.pririvex.udg.ui.groups

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.ui.app.MainNavHeader
import me.co.pririvex.udg.ui.component.PreviewSurface
import me.co.pririvex.udg.ui.component.UdgButton
import me.co.pririvex.udg.util.nav

@Preview
@Composable
fun PreviewGroupsScreen() {
    PreviewSurface {
        // The preview remembers a new controller, so the screen can be drawn without the app's
        // navigation host.
        GroupsScreen(rememberNavController())
    }
}

@Composable
fun GroupsScreen(navHostController: NavHostController) {
    // The content lambda is empty, so the padding Scaffold passes to it goes unused.
    Scaffold(
        topBar = {
            MainNavHeader("Grupe", onBack = { navHostController.navigateUp() })
        },
        // The group buttons are placed in the bottom bar; the content area stays empty
        bottomBar = {
            Column(modifier = Modifier.padding(30.dp), verticalArrangement = Arrangement.spacedBy(15.dp)) {
                // The buttons stack top to bottom in the order they are declared, 15 dp apart,
                // inside 30 dp of padding.
                UdgButton(Modifier.fillMaxWidth(), { navHostController.nav("/groups/ideas") }, "Ideje i karakter")
                UdgButton(Modifier.fillMaxWidth(), { navHostController.nav("/groups/exam_prep") }, "Priprema za ispit")
            }
        }
    ) {
    }
}
