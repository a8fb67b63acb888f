package me.co.pririvex.udg

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import me.co.pririvex.udg.ui.error.component.CheckYourConnection
import me.co.pririvex.udg.ui.home.model.NavigationItem
import me.co.pririvex.udg.ui.notification.component.NotificationSettingsView
import me.co.pririvex.udg.ui.notification.component.NotificationsView
import me.co.pririvex.udg.ui.profile.component.ProfileView
import me.co.pririvex.udg.ui.sites.component.SitesView
import me.co.pririvex.udg.ui.theme.UDGTheme
import me.co.pririvex.udg.util.nav
import me.co.pririvex.udg.view_model.AppViewModel

private val tabs = listOf(
    NavigationItem.Home,
    NavigationItem.Schedule,
    NavigationItem.Attendance,
    NavigationItem.Subjects,
    NavigationItem.Menu
)

/**
 * Root of the UI: the theme the user chose, the start screen AppViewModel picks once the config is
 * loaded, and the bottom tabs on the tab screens.
 */
@Composable
fun App(appViewModel: AppViewModel = hiltViewModel()) {
    val darkTheme by appViewModel.isDarkMode(isSystemInDarkTheme()).collectAsState()
    UDGTheme(darkTheme = darkTheme) {
        NotificationPermissionCheck()

        var startDestination by remember { mutableStateOf<String?>(null) }
        LaunchedEffect(Unit) { startDestination = appViewModel.initAppAndGetStartDestination() }
        val start = startDestination ?: return@UDGTheme

        val navController = rememberNavController()
        val route = navController.currentBackStackEntryAsState().value?.destination?.route
        Scaffold(
            bottomBar = {
                if (route == NavigationItem.Root.route || tabs.any { it.route == route }) {
                    BottomNavigation(backgroundColor = MaterialTheme.colors.background) {
                        tabs.forEach { item ->
                            BottomNavigationItem(
                                selected = item.route == route || item == NavigationItem.Home && route == NavigationItem.Root.route,
                                onClick = { navController.nav(item.route) },
                                icon = { Icon(painterResource(item.icon), contentDescription = null) },
                                label = { Text(item.remoteTitle()) }
                            )
                        }
                    }
                }
            }
        ) { padding ->
            NavHost(navController, startDestination = start, modifier = Modifier.padding(padding)) {
                composable(NavigationItem.ErrorNoConnection.route) { CheckYourConnection() }
                composable(NavigationItem.Notifications.route) { NotificationsView(navController) }
                composable(NavigationItem.NotificationSettings.route) { NotificationSettingsView(navController) }
                composable(NavigationItem.Profile.route) { ProfileView(navController) }
                composable(NavigationItem.Sites.route) { SitesView(navHostController = navController) }
            }
        }
    }
}
